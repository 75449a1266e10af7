/*
 * Turns a list of navigation steps into one list of spoken-guidance items per step, each item tied
 * to the distance at which it should be spoken. buildGuidanceListAsync first wraps every step in a
 * CarInstruction. It then builds two candidate lists per step, one with forceUsePronunciation off
 * and one with it on, and passes each through v13.d0 before mergeInstructions combines them.
 * Merging keys items by distance, strips stock phrases, drops messages matching ignorePatterns and
 * pairs the first list's text with the second's as nameLessMessage. Each item carries a running
 * index within its step, counted separately in each pass.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.withContext
import java.util.LinkedList
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

class GuidanceBuilder(
    private val context: Context,
    private val normalizer: TextNormalizer,
    private val converter: TextConverter
) {

    /**
     * Each fixed phrase goes through the same normalizeText as the messages, so
     * matchesIgnoredPattern compares normalized text against normalized text. The second entry
     * accepts any text between its two parts. The list is built at construction, so normalizer and
     * converter are already in use while the object is being created.
     */
    private val ignorePatterns = arrayListOf(
        ".*" + normalizeText("متر\u0650 دیگر،به مسیر خود ادامه دهید") + ".*",
        normalizeText(" 500 متر\u0650 دیگر،در ") + " (.*) " + normalizeText(" به مسیر خود ادامه دهید"),
        normalizeText("به مسیر خود ادامه دهید"),
        ".*" + normalizeText("در مقصد قرار دارید") + ".*",
        ".*" + normalizeText("در جهت") + ".*",
        ".*" + normalizeText("به مقصد رسیدید") + ".*",
    )

    /**
     * Both ignorePatterns and matchesIgnoredPattern use this, so patterns and messages get the
     * same two passes in the same order.
     */
    private fun normalizeText(input: String): String {
        return normalizer.normalize(converter.convert(input))
    }

    /**
     * The result holds one inner list per input step, in input order. Each inner list is ordered
     * by ascending distance once it has two or more items. The work runs on
     * Dispatchers2.background() through withContext, so the caller suspends until every step is
     * done.
     */
    suspend fun buildGuidanceListAsync(
        navigatorSteps: List<NavigatorStep>,
        locationState: LocationState,
        destinationName: String? = null
    ): List<List<CacheItemSnapshot>> = withContext(Dispatchers2.background()) {

        // All instructions are built before any guidance because each step looks ahead to the next
        // two instructions. Every one is created with 0 and "" as its last two arguments.
        val instructions = ArrayList<CarInstruction>(navigatorSteps.size)

        for (stepSnapshot in navigatorSteps) {

            instructions.add(
                CarInstruction(
                    context, locationState, stepSnapshot.step, 0, ""
                )
            )
        }

        val out = ArrayList<List<CacheItemSnapshot>>(navigatorSteps.size)
        for (i in navigatorSteps.indices) {
            val stepGuidance = buildGuidanceForStep(navigatorSteps, i, instructions, destinationName)

            // mergeInstructions returns map values in the order their keys were first inserted, so
            // this sort alone fixes the final order. For example, items at 600, 0 and 300 come out
            // as 0, 300, 600.
            if (stepGuidance.size > 1) stepGuidance.sortWith(compareBy { it.distance })

            out.add(stepGuidance)
        }
        out
    }

    private fun buildGuidanceForStep(
        navigatorSteps: List<NavigatorStep>,
        i: Int,
        instructions: List<CarInstruction>,
        destinationName: String?
    ): ArrayList<CacheItemSnapshot> {
        val distance = navigatorSteps[i].step.distance
        // An upcoming instruction flagged isIgnoreTTS counts as absent, just like one past the end
        // of the list. This turns off next-turn text and the combined transitions that would
        // mention it.
        val nextInstr = if ((i + 1) < instructions.size && !instructions[i + 1].isIgnoreTTS) instructions[i + 1] else null
        val nextNextInstr = if ((i + 2) < instructions.size && !instructions[i + 2].isIgnoreTTS) instructions[i + 2] else null

        val guidanceByName = buildGuidanceCandidates(
            distance,
            i,
            instructions,
            destinationName,
            forceUsePronunciation = false,
            nextInstr = nextInstr,
            nextNextInstr = nextNextInstr
        )
        val guidanceByPronunciation = buildGuidanceCandidates(
            distance,
            i,
            instructions,
            destinationName,
            forceUsePronunciation = true,
            nextInstr = nextInstr,
            nextNextInstr = nextNextInstr
        )

        // The result built without forced pronunciation goes in first, so its messages are
        // normalized and kept as message. Text from the forced pass is attached as nameLessMessage
        // where the distances match.
        return mergeInstructions(
            i, v13.d0(guidanceByName), v13.d0(guidanceByPronunciation)
        )
    }

    private fun buildGuidanceCandidates(
        distance: Double,
        i: Int,
        instructions: List<CarInstruction>,
        destinationName: String?,
        forceUsePronunciation: Boolean,
        nextInstr: CarInstruction?,
        nextNextInstr: CarInstruction?
    ): LinkedList<CacheItemSnapshot> {
        val out = LinkedList<CacheItemSnapshot>()

        // The first step gives no guidance in either pass when it is shorter than 50.
        if (distance < 50 && i == 0) {
            return out
        }

        // The last step produces destination announcements: up to three reminders and then an
        // arrival item at 10. Worked case: for distance 1200, the head is the 1200 item. Because
        // |1200-600| = 600 is not over 1000, the 600 reminder is skipped. Because |1200-300| = 900
        // is over 200, the 300 reminder is added with index 1. Arrival follows with index 2.
        if (i + 1 == instructions.size) {
            var added = 0
            return when {
                // This branch is taken when the destination name contains any of the five listed
                // words, and it words the sentence with a fixed word before the name. Other names,
                // and null or empty ones, go to the else branch.
                destinationName != null && (destinationName.contains("کوچه") || destinationName.contains("میدان") || destinationName.contains("بزرگراه") || destinationName.contains("خیابان") || destinationName.contains("آزادراه")) -> {
                    if (distance > 150) {
                        out.add(
                            CacheItemSnapshot(
                                0,
                                distance,
                                "${formatDistance(distance)} با  مقصد در $destinationName، فاصله دارید."
                            )
                        )
                        added++
                    }
                    // peek returns the head of the LinkedList, which is the first item added, not
                    // the latest. The head is null only when distance is 150 or less.
                    if (distance > 1000 && (out.peek() == null || abs(out.peek().distance - 600.0) > 1000.0)) {
                        out.add(
                            CacheItemSnapshot(
                                added,
                                600.0,
                                "${formatDistance(600.0)} با  مقصد در $destinationName، فاصله دارید."
                            )
                        )
                        added++
                    }
                    // For distance 400, the head sits at 400 and |400-300| = 100 is not over 200,
                    // so no 300 reminder is added.
                    if (distance > 300 && (out.peek() == null || abs(out.peek().distance - 300.0) > 200.0)) {
                        out.add(
                            CacheItemSnapshot(
                                added,
                                300.0,
                                "${formatDistance(300.0)} با  مقصد در $destinationName، فاصله دارید."
                            )
                        )
                        added++
                    }
                    out.add(CacheItemSnapshot(added, 10.0, " به مقصد در $destinationName، رسیدید."))
                    out
                }
                else -> {
                    // A null or empty destination name is replaced by the fixed destination word
                    // in every sentence of this branch.
                    if (distance > 150) {
                        out.add(
                            CacheItemSnapshot(
                                0,
                                distance,
                                "${formatDistance(distance)} با ${if (destinationName == null || "" == destinationName) " مقصد " else destinationName}، فاصله دارید."
                            )
                        )
                        added++
                    }
                    if (distance > 1000 && (out.peek() == null || abs(out.peek().distance - 600.0) > 1000.0)) {
                        out.add(
                            CacheItemSnapshot(
                                added,
                                600.0,
                                "${formatDistance(600.0)} با ${if (destinationName == null || "" == destinationName) " مقصد " else destinationName}، فاصله دارید."
                            )
                        )
                        added++
                    }
                    if (distance > 300 && (out.peek() == null || abs(out.peek().distance - 300.0) > 200.0)) {
                        out.add(
                            CacheItemSnapshot(
                                added,
                                300.0,
                                "${formatDistance(300.0)} با ${if (destinationName == null || "" == destinationName) " مقصد " else destinationName}، فاصله دارید."
                            )
                        )
                        added++
                    }
                    out.add(
                        CacheItemSnapshot(
                            added,
                            10.0,
                            " به ${if (destinationName == null || "" == destinationName) " مقصد " else destinationName}، رسیدید."
                        )
                    )
                    out
                }
            }
        }

        // lastIndex becomes indexInStep for each item added here. isFirstAndZeroDistance later
        // uses it to drop index 0 of step 0, which is the opening item below, from the first
        // merged list.
        var lastIndex = 0
        // The first step gets an opening item at its full distance. When there is no next
        // instruction, or the current name is empty, the opening is the current instruction's own
        // text.
        if (i == 0) {
            val currentInstruction = instructions[0]
            val currentName = if (forceUsePronunciation) currentInstruction.resolvedName else pickSpokenName(currentInstruction)

            // The branches are tried in order. If the names differ and the next name is non-empty,
            // a from-current-toward-next sentence is built. If the names match and the next
            // modifier is 0, only the distance and the next text are used. If the names differ,
            // the next name must be empty at that point. If the names match, nothing was added
            // before and nextNext exists, the next step is skipped.
            if (nextInstr != null && "" != currentName) {
                val nextName = if (forceUsePronunciation) nextInstr.resolvedName else pickSpokenName(nextInstr)
                if (nextName != "" && currentName != nextName) {
                    out.add(
                        CacheItemSnapshot(
                            lastIndex,
                            distance,
                            "در $currentName ، به سمت $nextName${formatDistance(distance)}${nextInstr.getSpeechText(forceUsePronunciation)}"
                        )
                    )
                    lastIndex++
                } else if (currentName == nextName && nextInstr.modifier == 0) {
                    out.add(
                        CacheItemSnapshot(
                            lastIndex,
                            distance,
                            "${formatDistance(distance)}${nextInstr.buildText(forceUsePronunciation)}"
                        )
                    )
                    lastIndex++
                } else if (currentName != nextName) {
                    out.add(
                        CacheItemSnapshot(
                            lastIndex,
                            distance,
                            " در $currentName،${formatDistance(distance)}${nextInstr.buildText(forceUsePronunciation)}"
                        )
                    )
                    lastIndex++
                } else if (nextNextInstr != null && currentInstruction.modifier != 4) {
                    out.add(
                        CacheItemSnapshot(
                            lastIndex,
                            distance,
                            " در $currentName${formatDistance(distance + nextInstr.realDistance)}${nextNextInstr.buildText(forceUsePronunciation)}"
                        )
                    )
                    lastIndex++
                }
            } else {
                out.add(
                    CacheItemSnapshot(
                        lastIndex,
                        distance,
                        currentInstruction.buildText(forceUsePronunciation)
                    )
                )
                lastIndex++
            }
        }

        // This part runs for every step, including step 0, so the first step can get both an
        // opening item and these items.
        val curInstr = instructions[i]
        val nextName = if (nextInstr != null) {
            if (forceUsePronunciation) nextInstr.resolvedName else pickSpokenName(nextInstr)
        } else ""
        val currentName = if (forceUsePronunciation) curInstr.resolvedName else pickSpokenName(curInstr)

        // Guidance about the next instruction is added only when the names differ, the current
        // name is empty, the next modifier is 0, or either instruction has type 10, 11 or 16.
        // Otherwise the step adds nothing here and out is returned unchanged.
        if (nextInstr != null &&
            (nextName != currentName
                    || "" == currentName
                    || nextInstr.modifier == 0
                    || nextInstr.type == 10
                    || nextInstr.type == 11
                    || nextInstr.type == 16
                    || curInstr.type == 10
                    || curInstr.type == 11
                    || curInstr.type == 16)) {

            if (nextInstr.modifier == 4 && nextInstr.type != 11) {
                // An advance warning is placed 150 before the end for a current instruction of
                // type 11, and 80 before otherwise. For example, distance 400 with type 11 gives
                // an item at 250, which is spoken as 200.
                if (distance > 250 && distance > 250) {
                    if (curInstr.type == 11) {
                        out.add(
                            CacheItemSnapshot(
                                lastIndex,
                                distance - 150,
                                "${formatDistance(distance - 150)}${nextInstr.buildText(forceUsePronunciation)}"
                            )
                        )
                        lastIndex++
                    } else {
                        out.add(
                            CacheItemSnapshot(
                                lastIndex,
                                distance - 80,
                                "${formatDistance(distance - 80)}${nextInstr.buildText(forceUsePronunciation)}"
                            )
                        )
                        lastIndex++
                    }
                }
                // Only one of the 300 and 600 reminders is added. The 600 one is added when the
                // step is longer than 600 and the head is missing or more than 800 away from 600.
                if (distance < 500 && distance > 300 && (out.peek() == null || abs(
                        out.peek().distance - 300.0
                    ) > 200.0)
                ) {
                    out.add(
                        CacheItemSnapshot(
                            lastIndex,
                            300.0,
                            formatDistance(300.0) + nextInstr.buildText(forceUsePronunciation)
                        )
                    )
                } else if (distance > 600 && (out.peek() == null || abs(out.peek().distance - 600.0) > 800.0)) {
                    // Worked case: a 2000 step whose head sits at 1920 is 1320 from 600, which is
                    // over 800, so this reminder is added. A 1000 step with its head at 920 is
                    // only 320 away, so it gets none.
                    out.add(
                        CacheItemSnapshot(
                            lastIndex,
                            600.0,
                            formatDistance(600.0) + nextInstr.buildText(forceUsePronunciation)
                        )
                    )
                }
                // realDistance is divided as an integer here, so 180 gives 100 and the prefix
                // reads as 100, while 80 gives 0 and only a space is used. The item at distance 0
                // speaks the instruction after next, and returning early skips nothing further.
                // Without this case, the modifier 4 branch adds no distance 0 item for the next
                // instruction itself.
                if (nextNextInstr != null && nextNextInstr.type != 3 && nextInstr.realDistance < 250) {
                    // smooth transition instruction
                    val distanceText = if (nextInstr.realDistance / 100 * 100 > 0) "${formatDistance(nextInstr.realDistance.toDouble())} " else " "
                    out.add(
                        CacheItemSnapshot(
                            lastIndex,
                            0.0,
                            distanceText + nextNextInstr.buildText(forceUsePronunciation)
                        )
                    )
                    return out
                }
            } else {

                // The advance warning is only for steps after the first, because step 0 already
                // has its opening item at the full distance.
                if (distance > 250 && distance > 250) {
                    if (i > 0) {
                        if (curInstr.type == 11) {
                            val d = distance - 150
                            out.add(
                                CacheItemSnapshot(
                                    lastIndex,
                                    d,
                                    "${formatDistance(d)}${nextInstr.buildText(forceUsePronunciation)}"
                                )
                            )
                            lastIndex++
                        } else {
                            out.add(
                                CacheItemSnapshot(
                                    lastIndex,
                                    distance - 80,
                                    "${formatDistance(distance - 80)}${nextInstr.buildText(forceUsePronunciation)}"
                                )
                            )
                            lastIndex++
                        }
                    }
                    // Worked case with i > 0 and a non-11 type: distance 2000 puts the head at
                    // 1920, and |1920-650| = 1270 is over 1000, so the 650 item is added. Distance
                    // 1500 puts the head at 1420, which is only 770 away.
                    if (distance > 1000 && (out.peek() == null || abs(out.peek().distance - 650.0) > 1000.0)) {
                        out.add(
                            CacheItemSnapshot(
                                lastIndex,
                                650.0,
                                "${formatDistance(650.0)}${nextInstr.buildText(forceUsePronunciation)}"
                            )
                        )
                        lastIndex++
                    }
                    // This reminder uses getSpeechText instead of buildText. For step 0 the head
                    // may be the opening item: distance 600 leaves it at 600, and |600-300| = 300
                    // is over 200, so the item is added.
                    if (distance > 500 && (out.peek() == null || abs(out.peek().distance - 300.0) > 200.0)) {
                        out.add(
                            CacheItemSnapshot(
                                lastIndex,
                                300.0,
                                "${formatDistance(300.0)}${nextInstr.getSpeechText(forceUsePronunciation)}"
                            )
                        )
                        lastIndex++
                    }
                }
                // This path needs the instruction after next to be longer than 100. It joins the
                // next instruction's speech and the one after it into a single distance 0 item,
                // using the conjunction plus the next length in hundreds, or the then-phrase when
                // that length is under 100. Returning here skips the plain item below.
                if (nextNextInstr != null && nextInstr.realDistance < 250 && nextNextInstr.realDistance > 100) {
                    // smooth transition instruction
                    val joiner = if (nextInstr.realDistance / 100 * 100 > 0) " و " + "${formatDistance(nextInstr.realDistance.toDouble())} " else " و سپس، "
                    out.add(
                        CacheItemSnapshot(
                            lastIndex,
                            0.0,
                            nextInstr.getSpeechText(forceUsePronunciation) + joiner + nextNextInstr.buildText(
                                forceUsePronunciation
                            )
                        )
                    )

                    return out
                }
                // When no combined transition applies, the step ends with a distance 0 item
                // carrying only the next instruction's speech text.
                out.add(
                    CacheItemSnapshot(lastIndex, 0.0, nextInstr.getSpeechText(forceUsePronunciation))
                )
            }
        }

        return out
    }

    /**
     * Under 1000 the distance is floored to hundreds: 480 gives "400", and anything under 100
     * gives the fixed phrase instead of a number. From 1000 up it is rounded to whole kilometres,
     * except that between 1500 and 2000 the one-and-a-half phrase is used: 2400 gives 2, 2600 gives 3.
     */
    private fun formatDistance(distance: Double): String {
        return if (distance < 1000) {
            val short = ((distance / 100.0).toInt() * 100)
            if (short > 0) {
                String.format(Locale.US, " %d متر\u0650 دیگر،", short)
            } else {
                " کمی دیگر "
            }
        } else {
            val kil = distance / 1000.0
            // Exactly 1500 and exactly 2000 fall outside this open range and are rounded: 1.5
            // rounds to 2, and 2.0 stays 2.
            if (kil > 1.5 && kil < 2.0) {
                " یک و نیم کیلومتر\u0650 دیگر "
            } else {
                String.format(Locale.US, " %d  کیلومتر\u0650 دیگر،", (distance / 1000.0).roundToInt())
            }
        }
    }

    /**
     * namePronunciation wins when it is non-null and non-empty; otherwise name is returned as it
     * is.
     */
    private fun pickSpokenName(instruction: CarInstruction): String {
        val pronunciation = instruction.namePronunciation
        return if (!pronunciation.isNullOrEmpty()) pronunciation else instruction.name
    }

    /**
     * Returns true when, for any entry of ignorePatterns passed to e1h, d accepts the normalized
     * message.
     */
    private fun matchesIgnoredPattern(message: String): Boolean {
        val normalizedMessage = normalizeText(message)
        return ignorePatterns.any { e1h(it).d(normalizedMessage) }
    }

    /**
     * This checks indexInStep, not distance. It is true only for the first item built for step 0.
     */
    private fun isFirstAndZeroDistance(i: Int, item: CacheItemSnapshot): Boolean {
        return i == 0 && item.indexInStep == 0
    }

    private fun mergeInstructions(
        stepIndex: Int,
        offline: List<CacheItemSnapshot>,
        byName: List<CacheItemSnapshot>
    ): ArrayList<CacheItemSnapshot> {
        // Items are keyed by distance, so items with equal distances collapse into one. Within the
        // first list the later item wins. An item from the second list at a taken distance only
        // sets nameLessMessage, and the entry keeps its original position in the map.
        val instructions = mutableMapOf<Double, CacheItemSnapshot>()

        // name based ones ...
        for (item in offline) {
            // Stock phrases are stripped before the ignore check, so patterns see the cleaned
            // text. First-list items are stored normalized, with nameLessMessage left null.
            val cleanedMessage = cleanInstructionText(item.message)
            if (isFirstAndZeroDistance(stepIndex, item)) continue
            if (matchesIgnoredPattern(cleanedMessage)) continue
            instructions[item.distance] =
                CacheItemSnapshot(item.indexInStep, item.distance, normalizer.normalize(cleanedMessage), null)
        }
        // by pronunciation one ...
        for (item in byName) {
            val value = instructions[item.distance]
            // Second-list text also loses its conjunction-joined continue parts, and it is stored
            // without the normalizer pass. Where no first-list entry exists at that distance, the
            // text fills both message and nameLessMessage.
            val cleanedMessage = cleanInstructionText(removeRedundantParts(item.message))
            if (matchesIgnoredPattern(cleanedMessage)) continue
            if (value != null) {
                instructions[item.distance] = value.copy(nameLessMessage = cleanedMessage)
            } else {
                instructions[item.distance] =
                    CacheItemSnapshot(item.indexInStep, item.distance, cleanedMessage, cleanedMessage)
            }
        }
        return ArrayList(instructions.values)
    }

    /**
     * The text is split on the spaced conjunction, and any part holding the continue phrase
     * without the standalone word used in the checks is dropped. Padding each part with spaces
     * lets the phrase match at either end of a part. "A" joined to that phrase leaves just "A",
     * and an empty message stays empty.
     */
    private fun removeRedundantParts(message: String): String {
        return message.split(" و ")
            .filter { part ->
                val isRedundant = (" $part ").contains(" به مسیر خود ادامه دهید ") && !(" $part ").contains(" در ")
                !isRedundant
            }
            .joinToString(" و ")
    }

    /**
     * The then-continue phrase is removed outright, and the zero-exit wording is shortened to the
     * plain exit word.
     */
    private fun cleanInstructionText(message: String): String {
        return message.replace("و سپس، به مسیر خود ادامه دهید", "")
            .replace("خروجی صفر", "خروجی")
    }

}
