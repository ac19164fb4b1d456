/*
 * Declares five named constants, in order Set, MergeSet, Update, Argument, ArrayArgument.
 */
package unnamed;

public enum FilterContext
{
    Set, 
    MergeSet, 
    Update, 
    Argument, 
    ArrayArgument
}
