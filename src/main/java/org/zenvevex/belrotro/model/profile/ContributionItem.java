/*
 * Gson-readable contribution card: the inherited type picks which cell class renders it, and
 * extras holds loose string values such as the address and point hash. getCell and isValid key off
 * the same six ContributionCard constants, so a new card type has to be added to both. Small
 * helpers wrap extras lookups and an icon URL check.
 */
package org.zenvevex.belrotro.model.profile;

import android.webkit.URLUtil;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import cells.CellHolder;

import org.zenvevex.belrotro.model.gamification.Answer;
import org.zenvevex.belrotro.utils.StringUtils;

import contributioncells.ActionCell;
import contributioncells.BannerCell;
import contributioncells.HtmlCell;
import contributioncells.MetadataValidationCell;
import contributioncells.RateCommentCell;
import contributioncells.TipOfDayCell;

import contribution.CellBase;
import contribution.ContributionBase;

@Keep
public class ContributionItem extends ContributionBase implements CellHolder<CellBase> {

    public Integer version;
    public String title;
    public String icon;
    public String body;
    public String image;
    public String buttonTitle;
    public String action;
    public boolean hasCallToAction;
    public Map<String, String> extras;

    public Answer answer;

    public List<MenuItem> menu;

    public short localRate = 0;

    public String getAddress() {
        return getValue("address");
    }

    /**
     * Returns a fresh cell on each call; NON falls to default and yields null, and a null type
     * throws NullPointerException at the switch.
     */
    @Override
    public CellBase getCell() {
        switch (type) {

            case TIP_OF_DAY:
                return new TipOfDayCell();
            case HTML:
                return new HtmlCell();
            case ACTION:
                return new ActionCell();
            case BANNER:
                return new BannerCell();
            case RATE_COMMENT:
                return new RateCommentCell();
            case METADATA_VALIDATION:
                return new MetadataValidationCell();
            default:return null;
        }

    }

    public String getHashId() {
        return getValue("pointHashedId");
    }

    /**
     * Numeric code of the card, e.g. HTML gives 4 and NON gives -1.
     */
    public int getType() {
        return type.value;
    }

    /**
     * Returns an empty string only when extras itself is null; a missing key in a present map
     * returns null, so getAddress and getHashId can return either.
     */
    public String getValue(String key) {
        if (extras != null) {
            return extras.get(key);
        }
        return "";
    }

    public boolean hasAddress() {
        return StringUtils.isNotEmpty(getValue("address"));
    }

    public boolean hasIcon() {
        return URLUtil.isValidUrl(icon);
    }

    public boolean hasValidHashId() {
        return StringUtils.isNotEmpty(getValue("pointHashedId"));
    }

    /**
     * True for the six renderable cards; NON or a null type gives false.
     */
    public boolean isValid() {
        return type == ContributionCard.TIP_OF_DAY ||
                type == ContributionCard.ACTION ||
                type == ContributionCard.BANNER ||
                type == ContributionCard.METADATA_VALIDATION ||
                type == ContributionCard.HTML ||
                type == ContributionCard.RATE_COMMENT;

    }

    @Override
    public String toString() {
        // Serializes the whole item with a new Gson instance on each call.
        return new Gson().toJson(this);
    }

    public enum ContributionCard {NON(-1), TIP_OF_DAY(0), ACTION(1), BANNER(2), METADATA_VALIDATION(3), HTML(4), RATE_COMMENT(5);

        public final int value;

        ContributionCard(int value) {
            this.value = value;
        }
    }
}
