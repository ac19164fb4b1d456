/*
 * Builds antilog and log tables for a binary finite field of size elements, reduced by the
 * primitive bit pattern, so multiplication, inverse and log become table lookups and addition is
 * XOR. Static instances cover several sizes. The constructor fills the tables once and also keeps
 * the zero and one polynomials returned by getZeroPoly and getOnePoly.
 */
package unnamed;

 public final class GaloisField
{
   public static final GaloisField QR_CODE_FIELD = new GaloisField(4201, 4096, 1);
   public static final GaloisField DATA_MATRIX_FIELD = new GaloisField(1033, 1024, 1);
   public static final GaloisField AZTEC_DATA_6 = new GaloisField(67, 64, 1);
   public static final GaloisField AZTEC_PARAM = new GaloisField(19, 16, 1);
   public static final GaloisField ZERO_BASED_FIELD = new GaloisField(285, 256, 0);
   public static final GaloisField ONE_BASED_FIELD = new GaloisField(301, 256, 1);

   public static final GaloisField DEFAULT_FIELD = ONE_BASED_FIELD;
   public static final GaloisField DEFAULT_DATA_FIELD = AZTEC_DATA_6;

   private final int               primitive;
   
   private final int          size;
   private final int          generatorBase;
   private final int[]        expTable;
   private final int[]        logTable;
   private final GfPolynomial zeroPoly;
   private final GfPolynomial onePoly;
   
   public GaloisField(final int primitive, final int size, final int generatorBase)
   {
      this.primitive = primitive;
      this.size = size;
      this.generatorBase = generatorBase;
      this.expTable = new int[size];
      this.logTable = new int[size];
      
      // Each step doubles x and, on reaching size, XORs in primitive and masks to size-1. Example
      // for 19 and 16: 1, 2, 4, 8, then 16 becomes 16^19=3, so exp[4] is 3.
      int x = 1;
      for (int i = 0 ; i < size ; i++)
      {
         this.expTable[i] = x;
         x <<= 1;
         if (x >= size)
         {
            x ^= primitive;
            x &= size - 1;
         }
      }
      
      // Stops at size-2 because, when primitive generates the field, exp[size-1] wraps back to 1
      // and would overwrite log[1]=0 with size-1; log[0] is never filled, which log and inverse
      // guard against.
      for (int i = 0 ; i < size - 1 ; i++)
         this.logTable[this.expTable[i]] = i;
      
      this.zeroPoly = new GfPolynomial(this, new int[]
         {0});
      this.onePoly = new GfPolynomial(this, new int[]
         {1});
   }

   static int addOrSubtract(final int a, final int b)
   {
      return a ^ b;
   }

   GfPolynomial buildMonomial(final int degree, final int coefficient)
   {
      if (degree < 0) throw new IllegalArgumentException();
      if (coefficient == 0) return this.zeroPoly;
      
      final int[] coefficients = new int[degree + 1];
      coefficients[0] = coefficient;
      return new GfPolynomial(this, coefficients);
   }

   int exp(final int a)
   {
      return this.expTable[a];
   }

   public int getGeneratorBase()
   {
      return this.generatorBase;
   }

   GfPolynomial getOnePoly()
   {
      return this.onePoly;
   }

   public int getSize()
   {
      return this.size;
   }

   GfPolynomial getZeroPoly()
   {
      return this.zeroPoly;
   }

   int inverse(final int a)
   {
      if (a == 0) throw new ArithmeticException();
      // Example with size 16: log[a]=4 gives exp[11], since 4+11 is the order 15.
      return this.expTable[this.size - this.logTable[a] - 1];
   }

   int log(final int a)
   {
      if (a == 0) throw new IllegalArgumentException();
      return this.logTable[a];
   }

   int multiply(final int a, final int b)
   {
      if (a == 0 || b == 0) return 0;
      // Logs add modulo size-1: with size 16, logs 10 and 9 give 19 mod 15 = 4, so the result is
      // exp[4].
      return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
   }
   @Override
   public String toString()
   {
      return "GF(0x" + Integer.toHexString(this.primitive)
             + ','
             + this.size
             + ')';
   }
}
