/*
 * Draws a row of five star icons for picking a rating and reports taps through onClick with the
 * star's number, from 1 to 5. StarRow is the restartable entry: it works out which parameters
 * changed, forces left-to-right layout, and gives starRowContent to CompositionLocalProvider as a
 * remembered composable lambda. starRowContent emits a row layout node and, for each star, a
 * box-aligned node holding a filled or outlined star image and, while nothing is rated, the star's
 * number. updateStarRow calls StarRow again when its recompose scope is invalidated.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StarRowKt {

  /**
   * Padding value given to the text modifier of each star's number.
   */
  public static final float STAR_SPACING = Dp.of(0.22F);

  public static Unit starRowContent(
          float spacing,
          Modifier modifier,
          int filled,
          float starSize,
          Function1 onClick,
          boolean showCount,
          Composer $composer,
          int $changed) {
    // The low two bits of $changed equal 2 when the caller reports no change; then shouldExecute
    // may skip the body, and the else branch skips to the group's end.
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (ComposerKt.isTraceInProgress())
        ComposerKt.traceEventStart(
                468197703,
                $changed,
                -1,
                "org.example.gamification.addComment.ui.compose.StarRow.<anonymous> (StarRow.kt:36)");
      Alignment.Vertical verticalAlignment = Alignment.Companion.centerVertically();
      MeasurePolicy measurePolicy =
              ImageLayout.rowMeasurePolicy(
                      Arrangement.INSTANCE.spacedBy(spacing),
                      verticalAlignment,
                      $composer,
                      48);
      int currentCompositeKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash($composer, 0));
      CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
      Modifier materializedModifier = ComposeChainUtils.materializeModifier($composer, modifier);
      androidx.compose.ui.node.c.a constructor$iv = androidx.compose.ui.node.c.n1;
      Function0<androidx.compose.ui.node.c> factory$iv = constructor$iv.k();
      // A missing applier goes to invalidApplier before any node is started.
      if (!Objects.nonNull($composer.getApplier())) ComposablesKt.invalidApplier();
      $composer.startReusableNode();
      // A new node is created only while inserting; on recomposition the existing node is reused.
      if ($composer.getInserting()) $composer.createNode(factory$iv);
      else $composer.useNode();
      // The key hash, local map and materialized modifier gathered above are written into the new
      // node here, with init run before the modifier is set.
      Composer rowComposer = ComposerFactory.of($composer);
      ComposerFactory.set(rowComposer, measurePolicy, constructor$iv.m());
      ComposerFactory.set(rowComposer, currentCompositionLocalMap, constructor$iv.o());
      ComposerFactory.set(rowComposer, currentCompositeKeyHash, constructor$iv.l());
      ComposerFactory.init(rowComposer, constructor$iv.j());
      ComposerFactory.set(rowComposer, materializedModifier, constructor$iv.n());
      ColumnScopeHolder rowScopeInstance = ColumnScopeHolder.INSTANCE;
      $composer.startReplaceGroup(1377986832);
      // Stars are numbered 1 to 5 inclusive, so index is also the rating passed to onClick.
      Iterator iterator = new IntRange(1, 5).iterator();
      while (iterator.hasNext()) {
        int index = ((IntIterator) iterator).nextInt();
        // Each star remembers its own interaction source, created when its slot is empty on first
        // composition.
        Object value$iv = $composer.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        if (value$iv == composerCompanion.getEmpty()) {
          value$iv = InteractionSourceFactory.create();
          $composer.updateRememberedValue(value$iv);
        }
        MutableInteractionSource starInteractionSource = (MutableInteractionSource) value$iv;
        int isSelected;
        // Stars up to filled are drawn filled: with filled 3, stars 1 to 3 are filled and 4 to 5
        // outlined, and filled 0 or less leaves all five outlined.
        if (index <= filled) {
          isSelected = 1;
        } else {
          isSelected = 0;
        }
        Alignment contentAlignment = Alignment.Companion.center();
        Modifier.Companion modifier4 = Modifier.Companion;
        Modifier sizedBase = androidx.compose.foundation.layout.b.n(modifier4, starSize);
        // The tap lambda is rebuilt only when onClick or index changed or the slot is empty, so
        // tapping star 2 calls onClick with 2.
        boolean changed$iv = $composer.changed(onClick) | $composer.changed(index);
        Object onStarClick = $composer.rememberedValue();
        if (changed$iv || onStarClick == composerCompanion.getEmpty()) {
          onStarClick = (Function0<Unit>) () -> invokeCallback(onClick, index);
          $composer.updateRememberedValue(onStarClick);
        }
        Modifier clickableModifier =
                androidx.compose.foundation.b.j(
                        sizedBase,
                        starInteractionSource,
                        null,
                        false,
                        null,
                        null,
                        (Function0) onStarClick,
                        28,
                        null);
        MeasurePolicy contentMeasurePolicy = BoxAlignment.measurePolicy(contentAlignment, false);
        int contentCompositeKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash($composer, 0));
        CompositionLocalMap contentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
        Modifier contentModifier = ComposeChainUtils.materializeModifier($composer, clickableModifier);
        androidx.compose.ui.node.c.a contentConstructor = androidx.compose.ui.node.c.n1;
        Function0<androidx.compose.ui.node.c> contentFactory = contentConstructor.k();
        if (!Objects.nonNull($composer.getApplier())) ComposablesKt.invalidApplier();
        $composer.startReusableNode();
        if ($composer.getInserting()) $composer.createNode(contentFactory);
        else $composer.useNode();
        Composer contentComposer = ComposerFactory.of($composer);
        ComposerFactory.set(contentComposer, contentMeasurePolicy, contentConstructor.m());
        ComposerFactory.set(contentComposer, contentCompositionLocalMap, contentConstructor.o());
        ComposerFactory.set(contentComposer, contentCompositeKeyHash, contentConstructor.l());
        ComposerFactory.init(contentComposer, contentConstructor.j());
        ComposerFactory.set(contentComposer, contentModifier, contentConstructor.n());
        RowScope boxScopeInstance = RowScope.INSTANCE;
        androidx.compose.ui.graphics.painter.a icon =
                PainterResources.painterResource(
                        isSelected != 0 ? ColorAndDrawableRes.starFilled : ColorAndDrawableRes.starOutline,
                        $composer,
                        0);
        Modifier iconModifier = androidx.compose.foundation.layout.b.n(modifier4, starSize);
        int iconFlags = androidx.compose.ui.graphics.painter.a.g_3 | 0x30;
        int starNumber = index;
        CrossfadeRowKt.Image(icon, null, iconModifier, null, null, 0.0F, null, $composer, iconFlags, 120);
        // The star numbers are only shown while nothing is rated yet
        if (isSelected == 0 && showCount && filled <= 0) {
          $composer.startReplaceGroup(1594586068);
          Strings numberStrings = Strings.INSTANCE;
          // Formats the star's number with the default locale.
          String text =
                  String.format(
                          Locale.getDefault(),
                          "%d",
                          Arrays.copyOf(new Object[]{Integer.valueOf(starNumber)}, 1));
          TextStyle textStyle = TextStyles3.INSTANCE.getCaptionBold();
          // The number uses the theme's secondary text colour and the bold caption style.
          long textColor = AppTheme.INSTANCE.colors($composer, 6).textSecondary();
          TextComposable.Text(
                  text,
                  Paddings.paddingDefault(modifier4, 0.0F, STAR_SPACING, 1, null),
                  textColor,
                  null,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  textStyle,
                  $composer,
                  48,
                  12582912,
                  131064);
          $composer.endReplaceGroup();
        } else {
          // The else branch opens and closes an empty replace group, so both branches keep the
          // same group structure.
          $composer.startReplaceGroup(1594916249);
          $composer.endReplaceGroup();
        }
        // Closes this star's node; the replace group and the row node close after the loop.
        $composer.endNode();
      }
      $composer.endReplaceGroup();
      $composer.endNode();
      if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
    } else {
      $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  public static final void StarRow(
          int filled,
          Function1<? super Integer, Unit> onClick,
          float starSize,
          float spacing,
          Modifier modifier,
          boolean showCount,
          Composer composer,
          int changed,
          int defaults) {
    // $dirty starts from the caller's change bits; for each parameter whose bits are unset, the
    // composer is asked whether it changed.
    int $dirty = changed;
    Modifier $modifier = modifier;
    boolean $showCount = false;

    Composer $composer = composer.startRestartGroup(25230471);
    // Each parameter owns a two-bit field in $dirty (filled 6, onClick 48, starSize 384, spacing
    // 3072, modifier 24576, showCount 196608), and its higher bit means changed: a changed filled
    // adds 4, an unchanged one adds 2.
    if ((changed & 6) == 0) $dirty |= ($composer.changed(filled) ? 4 : 2) | changed;
    if ((changed & 48) == 0) $dirty |= $composer.changedInstance(onClick) ? 32 : 16;
    if ((changed & 384) == 0) $dirty |= $composer.changed(starSize) ? 256 : 128;
    if ((changed & 3072) == 0) $dirty |= $composer.changed(spacing) ? 2048 : 1024;
    // A defaulted modifier or showCount (defaults bits 16 and 32) gets both of its bits set and is
    // not compared.
    if ((defaults & 16) != 0) $dirty |= 24576;
    else if ((changed & 24576) == 0) $dirty |= $composer.changed($modifier) ? 16384 : 8192;
    if ((defaults & 32) != 0) $dirty |= 196608;
    else if ((196608 & changed) == 0) $dirty |= $composer.changed(showCount) ? 131072 : 65536;
    // 74899 picks bit 0 plus the lower bit of each field, and matching 74898 means every field has
    // its lower bit set and bit 0 is clear. A changed parameter sets only its higher bit, so the
    // match fails and the body runs.
    if ($composer.shouldExecute(($dirty & 74899) != 74898, $dirty & 1)) {
      // Defaults are applied only when the body runs: Modifier.Companion for modifier, and
      // showCount stays false unless the caller supplied it.
      if ((defaults & 16) != 0) $modifier = Modifier.Companion;
      if ((defaults & 32) == 0) $showCount = showCount;
      if (ComposerKt.isTraceInProgress())
        ComposerKt.traceEventStart(
                25230471,
                $dirty,
                -1,
                "org.example.gamification.addComment.ui.compose.StarRow (StarRow.kt:35)");
      Modifier modifier2 = $modifier;
      boolean showCount2 = $showCount;
      // Provides left-to-right layout direction to the content, so star 1 is always the leftmost
      // star.
      ButtonDefaults.CompositionLocalProvider(
              CompositionLocals.getLocalLayoutDirection().provides(LayoutDirection.Ltr),
              (Function22)
                      ComposableLambdas.rememberComposableLambda(
                              468197703,
                              true,
                              (Function22<Composer, Integer, Unit>)
                                      (it, $changed) ->
                                              starRowContent(
                                                      spacing,
                                                      modifier2,
                                                      filled,
                                                      starSize,
                                                      onClick,
                                                      showCount2,
                                                      it,
                                                      $changed),
                              $composer,
                              54),
              $composer,
              ButtonDefaultsFlags.stable | 0x30);
      if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
      // showCount takes the resolved value so the restart lambda below sees it.
      showCount = $showCount;
    } else $composer.skipToGroupEnd();
    // A non-null scope can recompose this call on its own; its lambda replays StarRow with the
    // same arguments through updateStarRow.
    ScopeUpdate $composer$0 = $composer.endRestartGroup();
    if ($composer$0 != null) {
      Modifier modifier3 = $modifier;
      boolean showCount3 = showCount;
      $composer$0.updateScope(
              ($composer2, $force) ->
                      updateStarRow(
                              filled,
                              onClick,
                              starSize,
                              spacing,
                              modifier3,
                              showCount3,
                              changed,
                              defaults,
                              $composer2,
                              $force));
    }
  }

  public static Unit updateStarRow(
          int filled,
          Function1 onClick,
          float starSize,
          float spacing,
          Modifier modifier,
          boolean showCount,
          int changed,
          int defaults,
          Composer it,
          int $force) {
    StarRow(
            filled,
            onClick,
            starSize,
            spacing,
            modifier,
            showCount,
            it,
            ChangedFlags.updateChangedFlags(changed | 1),
            defaults);
    return Unit.INSTANCE;
  }

  public static final Unit invokeCallback(Function1 $onClick, int $index) {
    $onClick.invoke(Integer.valueOf($index));
    return Unit.INSTANCE;
  }
}
