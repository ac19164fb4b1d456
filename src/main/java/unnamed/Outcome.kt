/*
 * Closed set of four singleton outcomes, each usable as a ParameterType.
 */
package unnamed

sealed class Outcome : ParameterType() {
    object OutcomeFirst : Outcome()
    object OutcomeSecond : Outcome()
    object OutcomeThird : Outcome()
    object OutcomeFourth : Outcome()
}
