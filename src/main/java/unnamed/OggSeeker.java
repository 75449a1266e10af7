/*
 * Finds byte positions in an Ogg stream through a state machine driven by repeated read calls. A
 * non-negative result is a position to continue from, and a negative one ends the current step.
 * When the given total isn't trusted, the first calls jump near the end, read the last page's
 * granule and return to the first page. setStartPoint starts a search that narrows a byte range by
 * interpolating between page granules, then finishes with a page-by-page walk.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import com.google.common.base.Preconditions;

public final class OggSeeker implements Seeker {
   public final DataSource dataSource;
   /**
    * 0 means the total is unknown, 1 follows the tail jump, 2 is interpolating, 3 is the linear
    * walk and 4 is idle.
    */
   public int state;
   /**
    * Despite its name, this holds a granule position taken from totalGranules or from the last
    * page; only OggSeekMap.getDurationUs converts it, through dataSource.
    */
   public long durationUs;
   public final long startPosition;
   public final long endPosition;
   public final OggPageReader pageReader = new OggPageReader();
   public long firstPagePosition;
   public long targetTimeUs;
   public long lowerGranule;
   public long upperGranule;
   public long searchLow;
   public long searchHigh;

   public OggSeeker(DataSource dataSource, long startPosition, long endPosition, long length, long totalGranules, boolean complete) {
      Preconditions.checkArgument(startPosition >= 0L && endPosition > startPosition);
      this.dataSource = dataSource;
      this.startPosition = startPosition;
      this.endPosition = endPosition;
      // The given total is used only when length matches the byte range or complete is true;
      // otherwise state 0 reads it from the stream.
      if (length != endPosition - startPosition && !complete) {
         this.state = 0;
      } else {
         this.durationUs = totalGranules;
         this.state = 4;
      }

   }

   @Override
   public long read(ExtractorInput input) throws IOException {
      int state = this.state;
      if (state != 1) {
         switch(state) {
         case 0:
            long position = input.getPosition();
            this.firstPagePosition = position;
            this.state = 1;
            // Jump close to the end of the stream to look for the last page.
            long lastPageSearchPosition = this.endPosition - 65307L;
            // When the tail point is not past the current position, break falls straight into
            // reading the last granule from here.
            if (lastPageSearchPosition > position) {
               return lastPageSearchPosition;
            }
            break;
         case 2:
            long nextPosition = this.searchPage(input);
            if (nextPosition != -1L) {
               return nextPosition;
            }

            this.state = 3;
            // fall through
         case 3:
            this.scanToTarget(input);
            this.state = 4;
            // -1 is reserved for "nothing to do", so the granule is offset by 2: lowerGranule 0
            // returns -2, and 500 returns -502.
            return -(this.lowerGranule + 2L);
         default:
            if (state != 4) {
               Assertions2.fail();
               return 0L;
            }

            return -1L;
         }
      }

      this.durationUs = this.readFinalGranule(input);
      this.state = 4;
      return this.firstPagePosition;
   }

   @Override
   public void setStartPoint(long timeUs) {
      // The target is clamped into [0, durationUs - 1]: with durationUs 1,000, a request of 5,000
      // becomes 999 and a negative one becomes 0.
      this.targetTimeUs = NullSafe.clamp(timeUs, 0L, this.durationUs - 1L);
      this.state = 2;
      this.searchLow = this.startPosition;
      this.searchHigh = this.endPosition;
      this.lowerGranule = 0L;
      this.upperGranule = this.durationUs;
   }

   @Override
   public SeekMap getSeekMap() {
      return this.durationUs != 0L ? new OggSeeker.OggSeekMap() : null;
   }

   public long readFinalGranule(ExtractorInput input) throws IOException {
      this.pageReader.reset();
      if (this.pageReader.skipToNextPage(input)) {
         this.pageReader.readPage(input, false);
         input.skipFully(this.pageReader.headerSize + this.pageReader.bodySize);
         long granule = this.pageReader.granulePosition;

         // Walk forward page by page until the last-page flag or the end of the range.
         while((this.pageReader.flags & 4) != 4 && this.pageReader.skipToNextPage(input) && input.getPosition() < this.endPosition && this.pageReader.readPage(input, true) && Extractors.skipFully(input, this.pageReader.headerSize + this.pageReader.bodySize)) {
            granule = this.pageReader.granulePosition;
         }

         return granule;
      } else {
         EofThrower.throwEof();
         return 0L;
      }
   }

   public final long searchPage(ExtractorInput input) throws IOException {
      if (this.searchLow == this.searchHigh) {
         return -1L;
      } else {
         long position = input.getPosition();
         // No page before searchHigh: retry from searchLow, or throw if already there.
         if (!this.pageReader.skipToPage(input, this.searchHigh)) {
            long low = this.searchLow;
            if (low == position) {
               Logger.log("No ogg page can be found.");
               throw new IOException("No ogg page can be found.");
            } else {
               return low;
            }
         } else {
            this.pageReader.readPage(input, false);
            input.resetPeekPosition();
            long granule = this.pageReader.granulePosition;
            long granuleDistance = this.targetTimeUs - granule;
            int pageSize = this.pageReader.headerSize + this.pageReader.bodySize;
            // A page at most 72,000 granules before the target ends the interpolation, and
            // scanToTarget covers the rest.
            if (0L <= granuleDistance && granuleDistance < 72000L) {
               return -1L;
            } else {
               // A page past the target becomes the new upper bound; a page well before it moves
               // the lower bound to just after that page.
               if (granuleDistance < 0L) {
                  this.searchHigh = position;
                  this.upperGranule = granule;
               } else {
                  this.searchLow = input.getPosition() + (long)pageSize;
                  this.lowerGranule = this.pageReader.granulePosition;
               }

               // With under 100,000 bytes left, the range collapses to searchLow, so the next call
               // returns -1 and read switches to the linear walk.
               if (this.searchHigh - this.searchLow < 100000L) {
                  this.searchHigh = this.searchLow;
                  return this.searchLow;
               } else {
                  // An overshoot backs off two page lengths and an undershoot one. For example,
                  // with the input at 0, a range of 0 to 1,000,000, granules 0 to 1,000,000, a
                  // target of 500,000 and a 4,000-byte page at granule 100,000, searchLow becomes
                  // 4,000. The estimate is then 0 - 4,000 + 400,000 * 996,000 / 900,000 = 438,666,
                  // which lies inside [4,000, 999,999].
                  long offset = granuleDistance <= 0L ? (long)pageSize * 2L : (long)pageSize;
                  long estimate = input.getPosition() - offset + granuleDistance * (this.searchHigh - this.searchLow) / (this.upperGranule - this.lowerGranule);
                  return NullSafe.clamp(estimate, this.searchLow, this.searchHigh - 1L);
               }
            }
         }
      }
   }

   /**
    * Walks forward page by page until a page's granule passes the target, resetting the peek so
    * that page isn't consumed. searchLow and lowerGranule end at the last page not past the
    * target.
    */
   public final void scanToTarget(ExtractorInput input) throws IOException {
      while(true) {
         this.pageReader.skipToNextPage(input);
         this.pageReader.readPage(input, false);
         if (this.pageReader.granulePosition > this.targetTimeUs) {
            input.resetPeekPosition();
            return;
         }

         input.skipFully(this.pageReader.headerSize + this.pageReader.bodySize);
         this.searchLow = input.getPosition();
         this.lowerGranule = this.pageReader.granulePosition;
      }
   }

   public static DataSource getDataSource(OggSeeker seeker) {
      return seeker.dataSource;
   }

   public static long getStartPosition(OggSeeker seeker) {
      return seeker.startPosition;
   }

   public static long getDurationUs(OggSeeker seeker) {
      return seeker.durationUs;
   }

   public static long getEndPosition(OggSeeker seeker) {
      return seeker.endPosition;
   }

   public final class OggSeekMap implements SeekMap {
      public OggSeekMap() {
      }

      @Override
      public SeekPoints getSeekPoints(long timeUs) {
         long position = OggSeeker.getDataSource(OggSeeker.this).seekPosition(timeUs);
         // BigInteger keeps position * range from overflowing a long. For example, a range of 0 to
         // 10,000,000, a total of 1,000,000 and a position of 500,000 give 5,000,000 - 30,000 =
         // 4,970,000, which is then clamped into [start, end - 1].
         long safePosition =  NullSafe.clamp(
                 OggSeeker.getStartPosition(OggSeeker.this)
                         + BigInteger.valueOf(position)
                         .multiply(BigInteger.valueOf(OggSeeker.getEndPosition(OggSeeker.this) - OggSeeker.getStartPosition(OggSeeker.this)))
                         .divide(BigInteger.valueOf(OggSeeker.getDurationUs(OggSeeker.this))).longValue() - 30000, OggSeeker.getStartPosition(OggSeeker.this), OggSeeker.getEndPosition(OggSeeker.this) - 1);
         return new SeekPoints(new SeekPoint(timeUs, safePosition));
      }

      @Override
      public boolean isSeekable() {
         return true;
      }

      @Override
      public long getDurationUs() {
         return OggSeeker.getDataSource(OggSeeker.this).durationFor(OggSeeker.getDurationUs(OggSeeker.this));
      }
   }
}
