/*
 * Reads UPC/EAN-family barcodes using ZXing types, with mode selecting the behavior. Mode 0
 * decodes a middle section of four digits, a middle guard and four more digits, and reports EAN_8
 * through the inherited row decoding. Mode 1 passes every decode call to an EanReader and rewrites
 * its results that start with '0' as UPC_A by dropping that digit.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;

import java.util.Map;

public final class UpcEanDecoderVariant extends UpcEanReader {
   /**
    * 1 delegates to an EanReader; 0 decodes directly with a reusable counter buffer.
    */
   public final int mode;
   /**
    * An EanReader in mode 1; otherwise a four-slot int[] reused for bar widths on each digit.
    */
   public final Object delegate;

   public UpcEanDecoderVariant(int mode) {
      this.mode = mode;
      switch (this.mode) {
         case 1:
            this.delegate = new EanReader();
            break;
         default:
            this.delegate = new int[4];
      }

   }

   /**
    * In mode 0, clears the counters, then reads up to four digits. decodeDigit fills the counters
    * with bar widths, and their sum moves rowOffset past the digit. Either loop stops early if
    * rowOffset reaches the row end, so fewer than four digits may be appended. Returns the offset
    * after the last digit read.
    */
   @Override
   public final int decodeMiddle(BitArray row, int[] startRange, StringBuilder result) throws NotFoundException {
      switch (this.mode) {
         case 0:
            int[] counters = (int[])this.delegate;
            counters[0] = 0;
            counters[1] = 0;
            counters[2] = 0;
            counters[3] = 0;
            int end = row.getSize();
            int rowOffset = startRange[1];

            int x;
            for(x = 0; x < 4 && rowOffset < end; ++x) {
               int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, patterns);
               // Adding 48 turns the matched digit into its character, so 7 becomes '7'.
               result.append((char)(bestMatch + 48));
               int[] counterArray = counters;
               int counterCount = counters.length;

               for(int k = 0; k < counterCount; ++k) {
                  int counter = counterArray[k];
                  rowOffset += counter;
               }
            }

            // Finds the middle guard after the first half, starting with a white module, and
            // continues from the guard's end.
            int[] middleRange = UpcEanReader.findGuardPattern(row, rowOffset, true, guardPattern, new int[5]);
            rowOffset = middleRange[1];

            for(x = 0; x < 4 && rowOffset < end; ++x) {
               int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, patterns);
               result.append((char)(bestMatch + 48));
               int[] counterArray = counters;
               int counterCount = counters.length;

               for(int k = 0; k < counterCount; ++k) {
                  int counter = counterArray[k];
                  rowOffset += counter;
               }
            }

            return rowOffset;
         default:
            return ((UpcEanReader)this.delegate).decodeMiddle(row, startRange, result);
      }
   }

   @Override
   public final BarcodeFormat getBarcodeFormat() {
      switch (this.mode) {
         case 0:
            return BarcodeFormat.EAN_8;
         default:
            return BarcodeFormat.UPC_A;
      }
   }

   /**
    * Turns a result whose text starts with '0' into a UPC_A result without that digit, so
    * "0012345678905" becomes "012345678905". Points and any metadata are kept, but raw bytes are
    * dropped. Any other leading digit throws FormatException.
    */
   public static Result maybeWrapResult(Result oldResult) throws FormatException {
      String s = oldResult.getText();
      if (s.charAt(0) == '0') {
         Result result = new Result(s.substring(1), null, oldResult.getResultPoints(), BarcodeFormat.UPC_A);
         Map metadata = oldResult.getResultMetadata();
         if (metadata != null) {
            result.putAllMetadata(metadata);
         }

         return result;
      } else {
         throw FormatException.getFormatInstance();
      }
   }

   /**
    * Mode 1 decodes through the delegate and wraps the result; other modes use the inherited
    * decoding.
    */
   @Override
   public final Result decodeRow(int rowNumber, BitArray row, Map hints) throws ChecksumException, FormatException, NotFoundException {
      switch (this.mode) {
         case 1:
            return maybeWrapResult(((UpcEanReader)this.delegate).decodeRow(rowNumber, row, hints));
         default:
            return super.decodeRow(rowNumber, row, hints);
      }
   }

   /**
    * Same delegation and wrapping as decodeRow, starting from a guard range already found.
    */
   @Override
   public final Result decodeRowWithStart(int rowNumber, BitArray row, int[] startGuardRange, Map hints) throws ChecksumException, FormatException, NotFoundException {
      switch (this.mode) {
         case 1:
            return maybeWrapResult(((UpcEanReader)this.delegate).decodeRowWithStart(rowNumber, row, startGuardRange, hints));
         default:
            return super.decodeRowWithStart(rowNumber, row, startGuardRange, hints);
      }
   }

   /**
    * Same delegation and wrapping as decodeRow, for a whole image.
    */
   @Override
   public final Result decode(BinaryBitmap image, Map hints) throws FormatException, NotFoundException {
      switch (this.mode) {
         case 1:
            return maybeWrapResult(((UpcEanReader)this.delegate).decode(image, hints));
         default:
            return super.decode(image, hints);
      }
   }
}
