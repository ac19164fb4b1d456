/*
 * Decodes one row of a one-dimensional barcode as a UPC/EAN type by trying format-specific readers
 * in turn. The constructor picks readers from the POSSIBLE_FORMATS hint. decodeRow computes the
 * row's counters once and shares them with every reader. It returns the first success, rewriting a
 * leading-zero EAN-13 as UPC-A when that format is allowed.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatUpcEanReader extends OneDimensionalReader {
   private static final UpcEanReader[] EMPTY_READERS = new UpcEanReader[0];
   private final UpcEanReader[] readers;

   /**
    * UPC-A gets its own reader only when EAN-13 is not requested, because decodeRow turns a
    * matching EAN-13 result into UPC-A. With no hint, or a hint naming none of these four formats,
    * the EAN-13, EAN-8 and UPC-E readers are all used.
    */
   public MultiFormatUpcEanReader(Map map) {
      Collection collection;
      if (map == null) {
         collection = null;
      } else {
         collection = (Collection)map.get(DecodeHintKey.POSSIBLE_FORMATS);
      }
      ArrayList readerList = new ArrayList();
      if (collection != null) {
         if (collection.contains(BarcodeType.EAN_13)) {
            readerList.add(new Ean13Reader());
         } else if (collection.contains(BarcodeType.UPC_A)) {
            readerList.add(new UpcAReader());
         }
         if (collection.contains(BarcodeType.EAN_8)) {
            readerList.add(new Ean8Reader());
         }
         if (collection.contains(BarcodeType.UPC_E)) {
            readerList.add(new UpcEReader());
         }
      }
      if (readerList.isEmpty()) {
         readerList.add(new Ean13Reader());
         readerList.add(new Ean8Reader());
         readerList.add(new UpcEReader());
      }
      this.readers = (UpcEanReader[])readerList.toArray(EMPTY_READERS);
   }

   @Override
   public DecodeResult decodeRow(int rowNumber, BitRow row, Map map) throws NotFoundException {
      final int[] rowCounters = UpcEanReader.getRowCounters(row);
      for (final UpcEanReader upcEanReader : this.readers) {
         try {
            DecodeResult result = upcEanReader.decodeRow(rowNumber, row, rowCounters, map);
            // An EAN-13 code starting with 0 may be reported as UPC-A
            final boolean ean13MayBeUpcA = result.getType() == BarcodeType.EAN_13 && result.getName().charAt(0) == '0';
            Collection possibleFormats;
            if (map == null) {
               possibleFormats = null;
            } else {
               possibleFormats = (Collection)map.get(DecodeHintKey.POSSIBLE_FORMATS);
            }
            // A missing hint allows UPC-A; when a hint is given, it must list UPC_A for the
            // rewrite to happen.
            final boolean upcAAllowed = possibleFormats == null || possibleFormats.contains(BarcodeType.UPC_A);
            if (ean13MayBeUpcA && upcAAllowed) {
               // Drops the leading zero, so "0123456789012" becomes "123456789012"; the bytes,
               // items and attributes are carried over.
               final DecodeResult result2 = new DecodeResult(result.getName().substring(1), result.getBytes(), result.getItems(), BarcodeType.UPC_A);
               result2.putAllAttributes(result.getAttributes());
               return result2;
            }
            return result;
         }
         catch (ReaderException e) {
            // try the next reader
         }
      }
      // Reached only after every reader has thrown a ReaderException.
      throw NotFoundException.getNotFoundInstance();
   }

   @Override
   public void reset() {
      for (final UpcEanReader upcEanReader : this.readers) {
         upcEanReader.reset();
      }
   }
}
