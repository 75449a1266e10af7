/*
 * Renders a success dialog with Jetpack Compose. DialogContent reads the orientation and wraps
 * DialogContentBody in InfoboxThemeKt.infoboxRtl; the body lays out an outer box holding a card
 * column, which contains Header (icon, title, message) followed by ConfirmButton. Only
 * ConfirmButton receives the click callback, and DialogContent passes it down unchanged. Each of
 * the three public composables opens a group keyed by a fixed integer, tests its changed bits, and
 * afterwards registers a lambda that calls it again with the same arguments. The spacing and shape
 * constants are computed once in static fields and shared by all three.
 */
package unnamed;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class PointTagSuccessDialogKt {
   /**
    * These values are each built once through pt5.m. dialogPadding takes part only in portrait,
    * contentPadding goes to uqe.m on the card column, rowSpacing and headerSpacing go to np0.a.p
    * for the two column measure policies, and buttonVerticalPadding goes to uqe.o on the button.
    */
   public static final float dialogPadding = pt5.m(16.0F);
   public static final float contentPadding = pt5.m(20.0F);
   public static final float rowSpacing = pt5.m(20.0F);
   public static final float headerSpacing = pt5.m(8.0F);
   public static final float buttonVerticalPadding = pt5.m(12.0F);
   /**
    * smallShape is applied to the card column in DialogContentBody and largeShape to the confirm
    * button; iconSize goes to the header icon's modifier.
    */
   public static final hqh smallShape;
   public static final hqh largeShape;
   public static final float iconSize;

   static {
      smallShape = iqh.c(pt5.m((float)16));
      largeShape = iqh.c(pt5.m((float)100));
      iconSize = pt5.m((float)28);
   }

   /**
    * Draws the confirm button as a box holding the confirm label. onConfirmClick is handed only to
    * the box's modifier chain; the label call below gets no handler of its own.
    */
   public static final void ConfirmButton(Function0<Unit> onConfirmClick, Composer composer, int changed) {
      Composer restartComposer = composer.g(1547356914);
      int dirty = changed;
      // Bits 1 and 2 of changed (mask 6) describe onConfirmClick. When both are zero, the composer
      // is asked through D, and the answer is recorded as 4 or 2. Example: changed = 0 and D
      // returns false gives dirty = 2, so (dirty & 3) == 2 and n receives false as its first
      // argument.
      if ((changed & 6) == 0) {
         if (restartComposer.D(onConfirmClick)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty = changed | dirty;
      }

      // (dirty & 3) != 2 is false only when bit 1 is set and bit 0 is clear. dirty & 1 carries the
      // bit that the restart lambda adds with changed | 1. When n returns false, only K() runs in
      // place of the body.
      if (restartComposer.n((dirty & 3) != 2, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1547356914, dirty, -1, "org.example.infobox.pointtag.ui.compose.PointTagSuccessConfirmButton (PointTagSuccessDialog.kt:95)");
         }

         // The theme colors are read once and supply both the button background and the label
         // color.
         InfoboxColors colors = InfoboxThemeColors.INSTANCE.getColors(restartComposer, 6);
         // The modifier chain is built inside-out. It starts from erc.a_4 passed through
         // layout.b.g, then applies xx2.a with largeShape, l71.d with buttonBackground,
         // foundation.b.l with onConfirmClick, and finally uqe.o with buttonVerticalPadding.
         // Reordering these calls changes the order in which they apply to the node.
         erc buttonModifier = uqe.o(
            androidx.compose.foundation.b.l(
               l71.d(xx2.a(androidx.compose.foundation.layout.b.g(erc.a_4, 0.0F, 1, null), largeShape), colors.buttonBackground(), null, 2, null),
               false,
               null,
               null,
               null,
               onConfirmClick,
               15,
               null
            ),
            0.0F,
            buttonVerticalPadding,
            1,
            null
         );
         // The sequence that follows emits the button box. It captures the composite key hash and
         // the current locals, materializes the modifier, and then either passes factory to E when
         // e() is true or calls q() otherwise. It then writes the policy, locals, key hash and
         // modifier through bpm, and composes the label before the closing u().
         gac measurePolicy = gw1.h(vs.a_4.e(), false);
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0));
         mp3 localMap = restartComposer.p();
         erc materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, buttonModifier);
         androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
         Function0<androidx.compose.ui.node.c> factory = nodeCompanion.k();
         // A null j() reaches ComposablesKt.invalidApplier before any node work begins.
         if (!Objects.nonNull(restartComposer.j())) {
            ComposablesKt.invalidApplier();
         }

         restartComposer.H();
         if (restartComposer.e()) {
            restartComposer.E(factory);
         } else {
            restartComposer.q();
         }

         Composer updater = bpm.b(restartComposer);
         bpm.e(updater, measurePolicy, nodeCompanion.m());
         bpm.e(updater, localMap, nodeCompanion.o());
         bpm.e(updater, compositeKeyHash, nodeCompanion.l());
         bpm.d(updater, nodeCompanion.j());
         bpm.e(updater, materializedModifier, nodeCompanion.n());
         mw1 boxScope = mw1.a;
         // The label text comes from StringIds.point_tag_success_confirm, and its style is
         // TextStyles.button() recolored by isl.c with colors.buttonText().
         eql.h(
            StringResources_androidKt.stringResource(StringIds.point_tag_success_confirm, restartComposer, 0),
            null,
            0L,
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
            1,
            0,
            null,
            isl.c(
               TextStyles.INSTANCE.button(),
               colors.buttonText(),
               0L,
               null,
               null,
               null,
               null,
               null,
               0L,
               null,
               null,
               null,
               0L,
               null,
               null,
               null,
               0,
               0,
               0L,
               null,
               null,
               null,
               0,
               0,
               null,
               16777214,
               null
            ),
            restartComposer,
            0,
            24576,
            114686
         );
         // Exactly one u() follows the single node set up above; DialogContentBody has two, one
         // for each of its nested nodes.
         restartComposer.u();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.K();
      }

      // This runs after both branches, so the restart lambda is registered whether or not the body
      // was composed, provided k() returns a non-null scope.
      bni scopeUpdate = restartComposer.k();
      if (scopeUpdate != null) {
         scopeUpdate.a((scopeComposer, force) -> ConfirmButton$lambda$11(onConfirmClick, changed, scopeComposer, force));
      }
   }

   /**
    * Calls ConfirmButton again with the same callback and the saved changed bits with bit 0 set,
    * passed through RecomposeScopeImplKt.updateChangedFlags; the force argument is not read.
    */
   public static Unit ConfirmButton$lambda$11(Function0 onConfirmClick, int changed, Composer composer, int force) {
      ConfirmButton(onConfirmClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Reads the orientation, then hands DialogContentBody to InfoboxThemeKt.infoboxRtl as a
    * remembered composable lambda, so the whole body runs inside that wrapper.
    */
   public static final void DialogContent(Function0<Unit> onConfirmClick, Composer composer, int changed) {
      Composer restartComposer = composer.g(967502321);
      int dirty;
      // The parameter check matches ConfirmButton's, except that dirty starts unassigned, so both
      // branches set it; the resulting bit pattern is the same.
      if ((changed & 6) == 0) {
         if (restartComposer.D(onConfirmClick)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty = changed | dirty;
      } else {
         dirty = changed;
      }

      if (restartComposer.n((dirty & 3) != 2, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(967502321, dirty, -1, "org.example.infobox.pointtag.ui.compose.PointTagSuccessDialogContent (PointTagSuccessDialog.kt:42)");
         }

         // 2 is the landscape orientation
         boolean portrait = restartComposer.l(h50.g()).orientation != 2;
         // portrait is true for every orientation value other than 2, so undefined or other values
         // also take the dialogPadding branch. The lambda key -1403478057 matches the trace key
         // used in DialogContentBody, and the lambda captures portrait and onConfirmClick.
         InfoboxThemeKt.infoboxRtl(
            (Function2) ComposableLambdaKt.rememberComposableLambda(
               -1403478057,
               true,
               (Function2<Composer, Integer, Unit>) (scopeComposer, scopeChanged) -> DialogContentBody(portrait, onConfirmClick, scopeComposer, scopeChanged),
               restartComposer,
               54
            ),
            restartComposer,
            6
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.K();
      }

      bni scopeUpdate = restartComposer.k();
      if (scopeUpdate != null) {
         scopeUpdate.a((scopeComposer, force) -> DialogContent$lambda$4(onConfirmClick, changed, scopeComposer, force));
      }
   }

   /**
    * Body of the themed lambda. An outer box holds a column whose modifier combines smallShape,
    * the cardBackground color and contentPadding, and whose policy from p43.a uses rowSpacing and
    * alignment.k(). Header and then ConfirmButton are composed inside that column.
    */
   public static Unit DialogContentBody(boolean portrait, Function0 onConfirmClick, Composer composer, int changed) {
      // Unlike the three public composables, this body opens no group with g() and registers no
      // restart lambda; it tests changed directly.
      if (composer.n((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1403478057, changed, -1, "org.example.infobox.pointtag.ui.compose.PointTagSuccessDialogContent.<anonymous> (PointTagSuccessDialog.kt:45)");
         }

         erc.a companion = erc.a_4;
         // uqe.o with dialogPadding is chained in only when portrait is true; in landscape, the
         // bare companion is chained instead.
         erc boxModifier = androidx.compose.foundation.layout.b.g(companion, 0.0F, 1, null)
            .d(portrait ? uqe.o(companion, dialogPadding, 0.0F, 2, null) : companion);
         vs.a alignment = vs.a_4;
         gac boxPolicy = gw1.h(alignment.o(), false);
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         mp3 localMap = composer.p();
         erc materializedModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
         androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
         Function0<androidx.compose.ui.node.c> factory = nodeCompanion.k();
         // The same applier check as in ConfirmButton guards the outer box.
         if (!Objects.nonNull(composer.j())) {
            ComposablesKt.invalidApplier();
         }

         composer.H();
         if (composer.e()) {
            composer.E(factory);
         } else {
            composer.q();
         }

         Composer updater = bpm.b(composer);
         bpm.e(updater, boxPolicy, nodeCompanion.m());
         bpm.e(updater, localMap, nodeCompanion.o());
         bpm.e(updater, compositeKeyHash, nodeCompanion.l());
         bpm.d(updater, nodeCompanion.j());
         bpm.e(updater, materializedModifier, nodeCompanion.n());
         mw1 boxScope = mw1.a;
         // The column modifier is also built inside-out: the companion passes through layout.b.g,
         // then xx2.a with smallShape, then l71.d with the theme's cardBackground color, and
         // finally uqe.m with contentPadding.
         erc columnModifier = uqe.m(
            l71.d(
               xx2.a(androidx.compose.foundation.layout.b.g(companion, 0.0F, 1, null), smallShape),
               InfoboxThemeColors.INSTANCE.getColors(composer, 6).cardBackground(),
               null,
               2,
               null
            ),
            contentPadding
         );
         // The second node is set up before the box's u() is reached, so the column is composed
         // within the box.
         gac columnPolicy = p43.a(np0.a.p(rowSpacing), alignment.k(), composer, 6);
         int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         mp3 columnLocalMap = composer.p();
         erc columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
         Function0<androidx.compose.ui.node.c> columnFactory = nodeCompanion.k();
         if (!Objects.nonNull(composer.j())) {
            ComposablesKt.invalidApplier();
         }

         composer.H();
         if (composer.e()) {
            composer.E(columnFactory);
         } else {
            composer.q();
         }

         Composer columnUpdater = bpm.b(composer);
         bpm.e(columnUpdater, columnPolicy, nodeCompanion.m());
         bpm.e(columnUpdater, columnLocalMap, nodeCompanion.o());
         bpm.e(columnUpdater, columnKeyHash, nodeCompanion.l());
         bpm.d(columnUpdater, nodeCompanion.j());
         bpm.e(columnUpdater, columnMaterialized, nodeCompanion.n());
         u43 columnScope = u43.a;
         // Both calls pass 0 as changed. Header therefore gives n false and 0, and ConfirmButton
         // must ask D about onConfirmClick because its bits 1 and 2 are clear.
         Header(composer, 0);
         ConfirmButton(onConfirmClick, composer, 0);
         // One u() follows each of the two nodes set up above; the column's comes first, in the
         // reverse of the order they were opened.
         composer.u();
         composer.u();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.K();
      }

      return Unit.INSTANCE;
   }

   public static Unit DialogContent$lambda$4(Function0 onConfirmClick, int changed, Composer composer, int force) {
      DialogContent(onConfirmClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Builds the header column from fixed resources and theme values only, so it takes no arguments
    * besides the composer and its changed bits. With no parameters to check, its test passed to n
    * is just changed != 0.
    */
   public static final void Header(Composer composer, int changed) {
      Composer restartComposer = composer.g(-582882101);
      if (restartComposer.n(changed != 0, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-582882101, changed, -1, "org.example.infobox.pointtag.ui.compose.PointTagSuccessHeader (PointTagSuccessDialog.kt:66)");
         }

         // colors supplies titleText for the title and bodyText for the message.
         InfoboxColors colors = InfoboxThemeColors.INSTANCE.getColors(restartComposer, 6);
         erc.a companion = erc.a_4;
         erc headerModifier = androidx.compose.foundation.layout.b.g(companion, 0.0F, 1, null);
         vs.b horizontalAlignment = vs.a_4.g();
         // The column policy uses headerSpacing and vs.a_4.g(), and the node sequence that follows
         // has the same steps as in ConfirmButton.
         gac measurePolicy = p43.a(np0.a.p(headerSpacing), horizontalAlignment, restartComposer, 54);
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0));
         mp3 localMap = restartComposer.p();
         erc materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, headerModifier);
         androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
         Function0<androidx.compose.ui.node.c> factory = nodeCompanion.k();
         if (!Objects.nonNull(restartComposer.j())) {
            ComposablesKt.invalidApplier();
         }

         restartComposer.H();
         if (restartComposer.e()) {
            restartComposer.E(factory);
         } else {
            restartComposer.q();
         }

         Composer updater = bpm.b(restartComposer);
         bpm.e(updater, measurePolicy, nodeCompanion.m());
         bpm.e(updater, localMap, nodeCompanion.o());
         bpm.e(updater, compositeKeyHash, nodeCompanion.l());
         bpm.d(updater, nodeCompanion.j());
         bpm.e(updater, materializedModifier, nodeCompanion.n());
         u43 columnScope = u43.a;
         // The icon comes from ResDrawable.point_tag_success_icon, sized through layout.b.n with
         // iconSize and tinted with z13.b.e().
         androidx.compose.ui.graphics.painter.a painter = ise.c(ResDrawable.point_tag_success_icon, restartComposer, 0);
         long tint = z13.b.e();
         b99.c(painter, null, androidx.compose.foundation.layout.b.n(companion, iconSize), tint, restartComposer,
               androidx.compose.ui.graphics.painter.a.g_3 | 0xdb0, 0);
         // The title and the message follow the same pattern: a string resource, a TextStyles base
         // recolored through isl.c, the same layout.b.g modifier, and an alignment from
         // chl.h(textAlignCompanion.a()).
         String title = StringResources_androidKt.stringResource(StringIds.point_tag_success_title, restartComposer, 0);
         TextStyles textStyles = TextStyles.INSTANCE;
         isl titleStyle = isl.c(
            textStyles.title(),
            colors.titleText(),
            0L,
            null,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777214,
            null
         );
         chl.a textAlignCompanion = chl.b;
         int titleAlign = textAlignCompanion.a();
         eql.h(
            title,
            androidx.compose.foundation.layout.b.g(companion, 0.0F, 1, null),
            0L,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            chl.h(titleAlign),
            0L,
            0,
            false,
            0,
            0,
            null,
            titleStyle,
            restartComposer,
            48,
            0,
            130044
         );
         String message = StringResources_androidKt.stringResource(StringIds.point_tag_success_message, restartComposer, 0);
         isl messageStyle = isl.c(
            textStyles.body(),
            colors.bodyText(),
            0L,
            null,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777214,
            null
         );
         // messageAlign repeats textAlignCompanion.a(), so the title and the message get the same
         // alignment value.
         int messageAlign = textAlignCompanion.a();
         eql.h(
            message,
            androidx.compose.foundation.layout.b.g(companion, 0.0F, 1, null),
            0L,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            chl.h(messageAlign),
            0L,
            0,
            false,
            0,
            0,
            null,
            messageStyle,
            restartComposer,
            48,
            0,
            130044
         );
         restartComposer.u();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.K();
      }

      // As in ConfirmButton, registration happens after either branch whenever k() is non-null.
      bni scopeUpdate = restartComposer.k();
      if (scopeUpdate != null) {
         scopeUpdate.a((scopeComposer, force) -> Header$lambda$9(changed, scopeComposer, force));
      }
   }

   /**
    * Passes changed | 1, so even the 0 that DialogContentBody sends arrives with its low bit set
    * before updateChangedFlags sees it.
    */
   public static Unit Header$lambda$9(int changed, Composer composer, int force) {
      Header(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }
}
