/*
 * Builds chip models and resolves chip labels. Keys are ids prefixed with "chip:". The fixed
 * "more" chip uses a resource label and icon, other chips copy a summary source's label and icon,
 * and labels resolve either to their own text or to a context string resource.
 */
package unnamed;

import android.content.Context;

public final class SpecialChipsKt {
    public static final String chipKey(String str) {
        return "chip:" + str;
    }

    public static final ChipModel moreChip() {
        // The key "special:more" does not start with "chip:", so it cannot equal any key produced
        // by chipKey.
        return new ChipModel("special:more",
                new ChipLabel.Resource(ResourceStrings.more),
                new ChipIcon(null, Integer.valueOf(ResourceIcons.ic_more)),
                null,
                8, null);
    }

    public static final ChipModel chipFrom(SummarySource summarySource) {
        return new ChipModel(chipKey(summarySource.getId()),
                summarySource.getLabel(),
                summarySource.getIcon(),
                null,
                8,
                null);
    }

    /**
     * Text labels return their text directly, and Resource labels are looked up through the
     * context. Any other label kind reaches Stubs.fail, and null is returned after it.
     */
    public static final String resolveLabel(ChipLabel labelSource, Context context) {
        if (labelSource instanceof ChipLabel.Text) {
            return ((ChipLabel.Text) labelSource).getText();
        }
        if (labelSource instanceof ChipLabel.Resource) {
            return context.getString(((ChipLabel.Resource) labelSource).getResId());
        }
        Stubs.fail();
        return null;
    }
}
