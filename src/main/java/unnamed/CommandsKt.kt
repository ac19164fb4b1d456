/*
 * Extension helpers that grow a CommandBatch by returning a new batch whose commands are the old
 * ones followed by the added ones; the conditional forms return the receiver unchanged when the
 * flag is false.
 */
package unnamed

infix fun <S : Any> CommandBatch<S>.applyBlock(block: S.() -> CommandBatch<S>): CommandBatch<S> {
    // The block runs on the current state, its returned state replaces ours, and its commands go
    // after the existing ones.
    val append = state.block()
    return CommandBatch(append.state, this.commands + append.commands)
}

infix fun <S : Any> CommandBatch<S>.withCommand(commandProvider: () -> ActionBase): CommandBatch<S> =
    copy(commands = this.commands + commandProvider.invoke())

fun <S : Any> CommandBatch<S>.withCommandIf(
    satisfied: Boolean,
    commandProvider: () -> ActionBase
): CommandBatch<S> =
    if (satisfied) withCommand(commandProvider) else this

fun <S : Any> CommandBatch<S>.withCommandsIf(
    satisfied: Boolean,
    vararg newCommands: ActionBase
): CommandBatch<S> =
    if (satisfied) copy(commands = this.commands + newCommands) else this
