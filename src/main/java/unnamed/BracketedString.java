/*
 * Holds one string and prints it in angle brackets, e.g. "ab" gives <ab> and null gives <null>.
 */
package unnamed;

 public final class BracketedString
{
   public final String value;
   
   public BracketedString(String value)
   {
      this.value = value;

   }
   @Override
   public String toString()
   {
      return "<" + this.value + ">";
   }
}
