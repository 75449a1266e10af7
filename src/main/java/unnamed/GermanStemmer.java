/*
 * Reduces a term held in the StemProgram buffer to a stem by walking rule tables between cursor
 * and limit. stem runs four passes in a fixed order. prepareLetters adjusts letters and applies
 * the replacement table forward, and computeRegions sets the r1 and r2 boundaries. deleteSuffixes
 * then works backward from limit, removing endings only when they start inside those regions, and
 * normalizeTerm applies a final forward table. r1, r2 and minR1 are shared state that must be
 * computed before suffix deletion, and each pass leaves the cursor where stem expects to
 * reposition it.
 */
package unnamed;

public class GermanStemmer extends StemProgram {
   public static final char[] VOWELS = {};
   public static final char[] STEP1_PRECEDING = {};
   public static final char[] STEP2_PRECEDING = {};
   /**
    * Lowest position at which r1 may start.
    */
   public int minR1;
   /**
    * Start of region r2.
    */
   public int r2;
   /**
    * Start of region r1.
    */
   public int r1;
   /**
    * A value of 0 from findRule means no entry matched and ends the loop; other values select the
    * numbered actions in the switch of prepareLetters.
    */
   public SuffixEntry[] replacementRules = {new SuffixEntry("", -1, 6, "", this), new SuffixEntry("", 0, 2, "", this),
         new SuffixEntry("", 0, 3, "", this), new SuffixEntry("", 0, 5, "", this), new SuffixEntry("", 0, 4, "", this),
         new SuffixEntry("", 0, 1, "", this)};
   public SuffixEntry[] normalizationRules = {new SuffixEntry("", -1, 6, "", this), new SuffixEntry("", 0, 2, "", this),
         new SuffixEntry("", 0, 1, "", this), new SuffixEntry("", 0, 3, "", this), new SuffixEntry("", 0, 4, "", this),
         new SuffixEntry("", 0, 5, "", this)};
   /**
    * Rules for step 1.
    */
   public SuffixEntry[] step1Rules = {new SuffixEntry("", -1, 1, "", this), new SuffixEntry("", -1, 1, "", this),
         new SuffixEntry("", -1, 1, "", this), new SuffixEntry("", -1, 1, "", this), new SuffixEntry("", -1, 1, "", this),
         new SuffixEntry("", -1, 2, "", this), new SuffixEntry("", 5, 1, "", this)};
   /**
    * Rules for step 2.
    */
   public SuffixEntry[] step2Rules = {new SuffixEntry("", -1, 1, "", this), new SuffixEntry("", -1, 1, "", this),
         new SuffixEntry("", -1, 2, "", this), new SuffixEntry("", 2, 1, "", this)};
   public SuffixEntry[] step3ExtraRules = {new SuffixEntry("", -1, 1, "", this), new SuffixEntry("lich", -1, 1, "", this)};
   /**
    * Rules for step 3.
    */
   public SuffixEntry[] step3Rules = {new SuffixEntry("end", -1, 1, "", this), new SuffixEntry("", -1, 2, "", this),
         new SuffixEntry("", -1, 1, "", this), new SuffixEntry("lich", -1, 3, "", this),
         new SuffixEntry("isch", -1, 2, "", this), new SuffixEntry("", -1, 2, "", this),
         new SuffixEntry("heit", -1, 3, "", this), new SuffixEntry("keit", -1, 4, "", this)};

   /**
    * Computes the regions r1 and r2 for the current term.
    */
   private boolean computeRegions() {
      // Both regions default to the end of the term, so a failed scan leaves them empty and the
      // region checks reject any non-empty ending.
      r1 = r2 = limit;
      int start = cursor;
      // r1 may not start before the third character from the start; starting at 0, minR1 is 3. A
      // term shorter than that fails here with both regions left at limit.
      int minStart = start + 3;
      if ((minStart < 0) || (minStart > limit)) return false;
      minR1 = minStart;
      cursor = start;

      // The first pair of loops scans for a VOWELS member and then for a non-member. r1 is where
      // the second scan stops, and failing to find either leaves r1 at limit.
      while (true) {
         if (inGrouping(VOWELS, 97, 252)) break;
         if (cursor >= limit) return false;
         cursor++;
      }
      while (true) {
         if (outGrouping(VOWELS, 97, 252)) break;
         if (cursor >= limit) return false;
         cursor++;
      }
      r1 = cursor;

      // Clamping keeps r1 at least at minR1; if the scan stops at 2 for a term starting at 0, r1
      // becomes 3.
      if (r1 < minR1) {
         r1 = minR1;
      }
      // r2 repeats the same two scans from where r1's scan stopped and has no minimum of its own.
      while (true) {
         if (inGrouping(VOWELS, 97, 252)) break;
         if (cursor >= limit) return false;
         cursor++;
      }

      while (true) {
         if (outGrouping(VOWELS, 97, 252)) break;
         if (cursor >= limit) return false;
         cursor++;
      }
      r2 = cursor;
      return true;
   }

   /**
    * Normalizes the term.
    */
   private boolean normalizeTerm() {
      int saved;
      while (true) {
         // Each attempt records the start of a possible slice before trying the table at the
         // cursor.
         saved = sliceStart = cursor;
         int rule = findRule(normalizationRules, 6);
         if (rule == 0) break;
         sliceEnd = cursor;
         switch (rule) {
            case 0:
               // leaves the loop
               break;
            case 1:
               replaceSlice("");
               continue;
            case 2:
               replaceSlice("");
               continue;
            case 3:
               replaceSlice("");
               continue;
            case 4:
               replaceSlice("");
               continue;
            case 5:
               replaceSlice("");
               continue;
            case 6:
               // Rule 6 steps over one character so the scan can move on; at limit the switch
               // breaks, and the break after it ends the loop.
               if (cursor >= limit) break;
               cursor++;
               continue;
            default:
               continue;
         }
         break;
      }
      // The cursor goes back to where the last attempt began.
      cursor = saved;
      return true;
   }

   /**
    * Rewrites marked letters that stand between vowels, then applies the
    * replacement rules from the start of the term.
    */
   private boolean prepareLetters() {
      int begin = cursor;
      // The first pass checks, at each vowel, two one-character alternatives that must each be
      // followed by another vowel. A hit rewrites the matched character and rescans from the same
      // position.
      while (true) {
         int pos = cursor;
         if (inGrouping(VOWELS, 97, 252)) {
            int mark = sliceStart = cursor;
            if (matchesForward(1, "")) {
               sliceEnd = cursor;
               if (inGrouping(VOWELS, 97, 252)) {
                  replaceSlice("");
                  cursor = pos;
                  continue;
               }
            }
            // Rewinds to the slice start so the second alternative is tried where the first one
            // was.
            cursor = mark;
            if (matchesForward(1, "")) {
               sliceEnd = cursor;
               if (inGrouping(VOWELS, 97, 252)) {
                  replaceSlice("");
                  cursor = pos;
                  continue;
               }
            }
         }
         // With no rewrite here, the scan steps one character forward and stops at limit.
         cursor = pos;
         if (cursor >= limit) break;
         cursor++;
      }
      // The second pass restarts from the beginning of the term with the replacement table.
      cursor = begin;
      int saved;
      while (true) {
         saved = sliceStart = cursor;
         int rule = findRule(replacementRules, 6);
         if (rule == 0) break;
         sliceEnd = cursor;
         switch (rule) {
            case 0:
               // leaves the loop
               break;
            case 1:
               replaceSlice("ss");
               continue;
            case 2:
               replaceSlice("");
               continue;
            case 3:
               replaceSlice("");
               continue;
            case 4:
               replaceSlice("");
               continue;
            case 5:
               // Rule 5 skips two characters past the match; if that would pass limit, the loop
               // ends.
               int hop = cursor + 2;
               if ((hop < 0) || (hop > limit)) break;
               cursor = hop;
               continue;
            case 6:
               if (cursor >= limit) break;
               cursor++;
               continue;
            default:
               continue;
         }
         break;
      }
      cursor = saved;
      return true;
   }

   /**
    * Runs three backward suffix steps from limit, and each step returns the cursor to where it
    * began so the next step sees the same end. Positions are saved as distances from limit because
    * deletions shrink limit. With limit 10 and cursor 10, saved is 0, so after a two-character
    * deletion the cursor lands on the new limit 8.
    */
   private boolean deleteSuffixes() {
      int saved = limit - cursor;
      sliceEnd = cursor;
      // The cursor after the match becomes sliceStart, and deletion requires that start to lie in
      // r1.
      int rule = findRuleBackward(step1Rules, 7);
      if (rule != 0) {
         sliceStart = cursor;
         if (isInR1()) {
            switch (rule) {
               case 1:
                  deleteSlice();
                  break;
               case 2:
                  // Rule 2 deletes only when the character before the ending belongs to
                  // STEP1_PRECEDING.
                  if (inGroupingBackward(STEP1_PRECEDING, 98, 116)) {
                     deleteSlice();
                  }
                  break;
            }
         }
      }
      cursor = limit - saved;
      saved = limit - cursor;
      sliceEnd = cursor;
      rule = findRuleBackward(step2Rules, 4);
      if (rule != 0) {
         sliceStart = cursor;
         if (isInR1()) {
            switch (rule) {
               case 1:
                  deleteSlice();
                  break;
               case 2:
                  if (inGroupingBackward(STEP2_PRECEDING, 98, 116)) {
                     // The hop leaves the slice bounds set above unchanged. It only requires three
                     // more characters before that point, within backwardLimit; otherwise nothing
                     // is deleted.
                     int hop = cursor - 3;
                     if ((hop < backwardLimit) || (hop > limit)) break;
                     cursor = hop;
                     deleteSlice();
                  }
                  break;
            }
         }
      }
      cursor = limit - saved;
      saved = limit - cursor;
      sliceEnd = cursor;
      rule = findRuleBackward(step3Rules, 8);
      if (rule != 0) {
         sliceStart = cursor;
         // Step 3 checks the ending against r2 instead of r1.
         if (isInR2()) {
            switch (rule) {
               case 1:
                  // After deleting, a further two-character ending is removed if it lies in r2 and
                  // no one-character match precedes it; otherwise the cursor returns to mark.
                  deleteSlice();
                  int mark = limit - cursor;
                  sliceEnd = cursor;
                  if (!matchesBackward(2, "")) {
                     cursor = limit - mark;
                  } else {
                     sliceStart = cursor;
                     int beforeMatch = limit - cursor;
                     if (!matchesBackward(1, "")) {
                        cursor = limit - beforeMatch;
                        if (isInR2()) {
                           deleteSlice();
                        } else {
                           cursor = limit - mark;
                        }
                     } else {
                        cursor = limit - mark;
                     }
                  }
                  break;
               case 2:
                  // The ending is deleted only when a one-character check before it fails; the
                  // cursor is restored first, and the slice still covers the ending.
                  mark = limit - cursor;
                  if (!matchesBackward(1, "")) {
                     cursor = limit - mark;
                     deleteSlice();
                  }
                  break;
               case 3:
                  // After deleting, either of two two-character endings may precede; it is removed
                  // only if it starts in r1.
                  deleteSlice();
                  mark = limit - cursor;
                  sliceEnd = cursor;
                  int inner = limit - cursor;
                  if (!matchesBackward(2, "")) {
                     cursor = limit - inner;
                     if (!matchesBackward(2, "")) {
                        cursor = limit - mark;
                        break;
                     }
                  }
                  sliceStart = cursor;
                  if (isInR1()) {
                     deleteSlice();
                  } else {
                     cursor = limit - mark;
                  }
                  break;
               case 4:
                  // After deleting, step3ExtraRules may remove one more ending, again only inside
                  // r2.
                  deleteSlice();
                  mark = limit - cursor;
                  sliceEnd = cursor;
                  rule = findRuleBackward(step3ExtraRules, 2);
                  if (rule == 0) {
                     cursor = limit - mark;
                     break;
                  }
                  sliceStart = cursor;
                  if (isInR2()) {
                     switch (rule) {
                        case 0:
                           cursor = limit - mark;
                           break;
                        case 1:
                           deleteSlice();
                           break;
                     }
                  } else {
                     cursor = limit - mark;
                  }
                  break;
            }
         }
      }
      // The cursor ends at the same distance from limit as on entry.
      cursor = limit - saved;
      return true;
   }

   /**
    * Checks whether the cursor lies within r1.
    */
   private boolean isInR1() {
      return r1 <= cursor;
   }

   /**
    * Checks whether the cursor lies within r2.
    */
   private boolean isInR2() {
      return r2 <= cursor;
   }

   /**
    * Stems the current term.
    *
    * @return always true.
    */
   @Override
   public boolean stem() {
      // The start is saved because every pass moves the cursor; each pass is restarted either from
      // here or from limit.
      int begin = cursor;
      prepareLetters();
      // set new positions
      cursor = begin;

      // compute r1, r2
      computeRegions();
      // set position to begin
      backwardLimit = begin;

      // set cursor to end
      cursor = limit;
      // delete suffixes
      deleteSuffixes();
      // set cursor to begin
      cursor = backwardLimit;

      // moreover normalize the term.
      normalizeTerm();
      // reset cursor to begin
      cursor = begin;
      // The return values of the passes are ignored, so stemming always reports success even when
      // computeRegions fails on a short term.
      return true;
   }
}
