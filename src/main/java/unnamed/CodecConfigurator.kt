package unnamed

internal class CodecConfigurator(configuration: CodecConfiguration, module: CodecModule) : CodecFormat(configuration, module) {

    /**
     * Runs once at construction, so each instance checks its module against its own configuration.
     */
    init { registerModules() }

    // Hands a polymorphism check to every module except the empty one
    private fun registerModules() {
        if (serialModule == CodecModules.empty())
            return
        val checker = PolymorphismChecker(configuration.useArrayPolymorphism, configuration.classDiscriminator)
        serialModule.visit(checker)
    }

}
