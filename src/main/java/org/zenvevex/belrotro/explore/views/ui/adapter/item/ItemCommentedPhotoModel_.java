/*
 * Holds the data for one commented-photo row in an Epoxy list and pushes it onto an
 * ItemCommentedPhoto view, which it builds in code instead of inflating a layout. Callers chain
 * the builder setters to fill the fields. addTo then checks that the six required attributes were
 * supplied. Epoxy later calls bind to copy values onto a view: all of them on a fresh bind, or,
 * when a previous model of this class is given, just the ones that differ. Text attributes stay
 * unresolved until a Context is at hand. equals and hashCode compare data by value but the
 * listeners and the subject only by nullness.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import io.reactivex.subjects.PublishSubject;

import java.util.BitSet;

import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ActionCallback;

/**
 * Implements the builder interface so each setter returns this concrete type, which lets calls
 * chain inside a controller and still reach the id, show and span methods below without casts.
 */
public class ItemCommentedPhotoModel_ extends EpoxyModel<ItemCommentedPhoto> implements GeneratedModel<ItemCommentedPhoto>, ItemCommentedPhotoModelBuilder {
  /**
   * Lifecycle callbacks registered through onBind, onUnbind and the two visibility methods. Each
   * may stay null. equals and hashCode only see whether each one is set, never which instance it
   * is.
   */
  private OnModelBoundListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> onModelBoundListener;

  private OnModelUnboundListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> onModelVisibilityChangedListener;

  /**
   * One bit per attribute, sized for the twenty attribute fields below. Only the null-rejecting
   * setters set a bit: 0 subject, 1 hasRating, 2 commentId, 3 commentEntity, 7 darkMode, 8
   * hasShowMore. addTo reads exactly those six bits, and reset() clears them all.
   */
  private final BitSet assignedAttributes = new BitSet(20);

  /**
   * Compared and hashed only by nullness, so two models that hold different subjects still count
   * as equal, and a partial bind does not pass a replacement subject to the view.
   */
  private PublishSubject<String> observeCommentLikeRevert_PublishSubject;

  /**
   * Boxed so that null can mean "not yet set". The setters for hasRating, commentId,
   * commentEntity, darkMode and hasShowMore reject null, so once addTo succeeds, each of these
   * holds a value.
   */
  private Boolean hasRating_Boolean;

  private String commentId_String;

  private String commentEntity_String;

  /**
   * Optional image values. Their setters accept null and set no bit, so a model may be added
   * without them, and a full bind then passes null to the view.
   */
  private CharSequence userAvatarImageView_CharSequence;

  private CharSequence userBadgeImageView_CharSequence;

  private CharSequence poiPhotoImageView_CharSequence;

  private Boolean darkMode_Boolean;

  /**
   * Stored as a String rather than a Boolean. Its setter still rejects null and marks bit 8 as
   * assigned.
   */
  private String hasShowMore_String;

  /**
   * Each text attribute lives in a mutable holder that can keep a plain CharSequence, a string
   * resource, a formatted resource or a plural resource. It becomes real text only when a Context
   * is supplied, either at bind time or through the matching getter.
   */
  private StringAttributeData userNameTextView_StringAttributeData;

  private StringAttributeData userBadgeTextView_StringAttributeData;

  private StringAttributeData poiVoteTextView_StringAttributeData;

  private StringAttributeData poiDescriptionTextView_StringAttributeData;

  private StringAttributeData poiNameTextView_StringAttributeData;

  private StringAttributeData poiRateTextView_StringAttributeData;

  private StringAttributeData poiDistanceTextView_StringAttributeData;

  private StringAttributeData prettyDateTextView_StringAttributeData;

  private StringAttributeData poiTypeTextView_StringAttributeData;

  /**
   * Kept in plain View.OnClickListener form. A model-aware OnModelClickListener passed to
   * listener(...) is wrapped before it is stored here.
   */
  private View.OnClickListener listener_OnClickListener;

  /**
   * Optional callback. Like the click listener, it is passed as null to the view in unbind and is
   * compared only by nullness.
   */
  private ActionCallback actionListener_ActionCallback;

  /**
   * Starts the optional attributes at null and gives every text attribute an empty holder. bind,
   * equals and hashCode can then call methods on the holders of a fresh model without null checks.
   * Required attributes are left unset with their bits clear, so addTo fails until they are
   * supplied.
   */
  public ItemCommentedPhotoModel_() {
    super();
    userAvatarImageView_CharSequence = null;
    userBadgeImageView_CharSequence = null;
    poiPhotoImageView_CharSequence = null;
    userNameTextView_StringAttributeData = new StringAttributeData(null);
    userBadgeTextView_StringAttributeData = new StringAttributeData(null);
    poiVoteTextView_StringAttributeData = new StringAttributeData(null);
    poiDescriptionTextView_StringAttributeData = new StringAttributeData(null);
    poiNameTextView_StringAttributeData = new StringAttributeData(null);
    poiRateTextView_StringAttributeData = new StringAttributeData(null);
    poiDistanceTextView_StringAttributeData = new StringAttributeData(null);
    prettyDateTextView_StringAttributeData = new StringAttributeData(null);
    poiTypeTextView_StringAttributeData = new StringAttributeData(null);
    listener_OnClickListener = null;
    actionListener_ActionCallback = null;
  }

  @Override
  public ItemCommentedPhoto buildView(ViewGroup parent) {
    // The view is created from the parent's Context with no layout resource involved, which is why
    // layout() and getDefaultLayout() throw.
    ItemCommentedPhoto v = new ItemCommentedPhoto(parent.getContext());
    // Full parent width and content height: each row stretches across the list and grows to fit
    // its text and images.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model first and the debug validation runs next. The
    // required-attribute checks only come after both.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checks run in this fixed order and stop at the first missing attribute. A model lacking both
    // commentEntity and darkMode fails with the setCommentEntity message, not the darkMode one.
    // Each bit number matches the index its setter sets.
    if (!assignedAttributes.get(3)) {
      throw new IllegalStateException("A value is required for setCommentEntity");
    }
    if (!assignedAttributes.get(7)) {
      throw new IllegalStateException("A value is required for setDarkMode");
    }
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for hasRating");
    }
    if (!assignedAttributes.get(8)) {
      throw new IllegalStateException("A value is required for setHasShowMore");
    }
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setObserveCommentLikeRevert");
    }
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for setCommentId");
    }
  }

  @Override
  public void bind(ItemCommentedPhoto object) {
    // Used for a fresh view, or when the previous model is of another class. All twenty attributes
    // are pushed, nulls included, so nothing from an earlier binding of a recycled view is left
    // unset. Each text holder is resolved with the view's own Context, so a resource id stored on
    // the model becomes its string only here.
    super.bind(object);
    object.setPoiDistanceTextView(poiDistanceTextView_StringAttributeData.toString(object.getContext()));
    object.setUserBadgeTextView(userBadgeTextView_StringAttributeData.toString(object.getContext()));
    object.setPoiVoteTextView(poiVoteTextView_StringAttributeData.toString(object.getContext()));
    object.setCommentEntity(commentEntity_String);
    object.setPoiDescriptionTextView(poiDescriptionTextView_StringAttributeData.toString(object.getContext()));
    object.setPoiRateTextView(poiRateTextView_StringAttributeData.toString(object.getContext()));
    object.setPoiPhotoImageView(poiPhotoImageView_CharSequence);
    object.listener(listener_OnClickListener);
    object.setDarkMode(darkMode_Boolean);
    object.setPoiNameTextView(poiNameTextView_StringAttributeData.toString(object.getContext()));
    object.hasRating(hasRating_Boolean);
    object.setHasShowMore(hasShowMore_String);
    object.actionListener(actionListener_ActionCallback);
    object.setObserveCommentLikeRevert(observeCommentLikeRevert_PublishSubject);
    object.setUserNameTextView(userNameTextView_StringAttributeData.toString(object.getContext()));
    object.setPrettyDateTextView(prettyDateTextView_StringAttributeData.toString(object.getContext()));
    object.setPoiTypeTextView(poiTypeTextView_StringAttributeData.toString(object.getContext()));
    object.setUserAvatarImageView(userAvatarImageView_CharSequence);
    object.setCommentId(commentId_String);
    object.setUserBadgeImageView(userBadgeImageView_CharSequence);
  }

  @Override
  public void bind(ItemCommentedPhoto object, EpoxyModel previousModel) {
    // Falls back to the full bind when the previous model cannot be compared field by field, for
    // example when Epoxy reuses a view last bound by a different model class.
    if (!(previousModel instanceof ItemCommentedPhotoModel_)) {
      bind(object);
      return;
    }
    ItemCommentedPhotoModel_ that = (ItemCommentedPhotoModel_) previousModel;
    // From here on, each attribute is pushed only when it differs from the previous model's value.
    // Example: if only poiRateTextView changed from "4.5" to "4.6", just setPoiRateTextView runs
    // and the other nineteen setters are skipped.
    super.bind(object);
    // Null-safe comparison: two nulls count as unchanged, while one null against a value counts as
    // changed and triggers the setter.
    if ((poiDistanceTextView_StringAttributeData != null ? !poiDistanceTextView_StringAttributeData.equals(that.poiDistanceTextView_StringAttributeData) : that.poiDistanceTextView_StringAttributeData != null)) {
      object.setPoiDistanceTextView(poiDistanceTextView_StringAttributeData.toString(object.getContext()));
    }
    if ((userBadgeTextView_StringAttributeData != null ? !userBadgeTextView_StringAttributeData.equals(that.userBadgeTextView_StringAttributeData) : that.userBadgeTextView_StringAttributeData != null)) {
      object.setUserBadgeTextView(userBadgeTextView_StringAttributeData.toString(object.getContext()));
    }
    if ((poiVoteTextView_StringAttributeData != null ? !poiVoteTextView_StringAttributeData.equals(that.poiVoteTextView_StringAttributeData) : that.poiVoteTextView_StringAttributeData != null)) {
      object.setPoiVoteTextView(poiVoteTextView_StringAttributeData.toString(object.getContext()));
    }
    // Plain string equality. The same comment entity text on both models means the view is not
    // told again.
    if ((commentEntity_String != null ? !commentEntity_String.equals(that.commentEntity_String) : that.commentEntity_String != null)) {
      object.setCommentEntity(commentEntity_String);
    }
    if ((poiDescriptionTextView_StringAttributeData != null ? !poiDescriptionTextView_StringAttributeData.equals(that.poiDescriptionTextView_StringAttributeData) : that.poiDescriptionTextView_StringAttributeData != null)) {
      object.setPoiDescriptionTextView(poiDescriptionTextView_StringAttributeData.toString(object.getContext()));
    }
    if ((poiRateTextView_StringAttributeData != null ? !poiRateTextView_StringAttributeData.equals(that.poiRateTextView_StringAttributeData) : that.poiRateTextView_StringAttributeData != null)) {
      object.setPoiRateTextView(poiRateTextView_StringAttributeData.toString(object.getContext()));
    }
    if ((poiPhotoImageView_CharSequence != null ? !poiPhotoImageView_CharSequence.equals(that.poiPhotoImageView_CharSequence) : that.poiPhotoImageView_CharSequence != null)) {
      object.setPoiPhotoImageView(poiPhotoImageView_CharSequence);
    }
    // Compared only by nullness. Replacing one non-null click listener with a different non-null
    // one does not call listener(...) here; only a change between set and unset does.
    if (((listener_OnClickListener == null) != (that.listener_OnClickListener == null))) {
      object.listener(listener_OnClickListener);
    }
    if ((darkMode_Boolean != null ? !darkMode_Boolean.equals(that.darkMode_Boolean) : that.darkMode_Boolean != null)) {
      object.setDarkMode(darkMode_Boolean);
    }
    if ((poiNameTextView_StringAttributeData != null ? !poiNameTextView_StringAttributeData.equals(that.poiNameTextView_StringAttributeData) : that.poiNameTextView_StringAttributeData != null)) {
      object.setPoiNameTextView(poiNameTextView_StringAttributeData.toString(object.getContext()));
    }
    if ((hasRating_Boolean != null ? !hasRating_Boolean.equals(that.hasRating_Boolean) : that.hasRating_Boolean != null)) {
      object.hasRating(hasRating_Boolean);
    }
    if ((hasShowMore_String != null ? !hasShowMore_String.equals(that.hasShowMore_String) : that.hasShowMore_String != null)) {
      object.setHasShowMore(hasShowMore_String);
    }
    // Same nullness-only rule as the click listener, applied to the action callback.
    if (((actionListener_ActionCallback == null) != (that.actionListener_ActionCallback == null))) {
      object.actionListener(actionListener_ActionCallback);
    }
    // Same nullness-only rule for the subject: a new non-null subject replacing another non-null
    // one is not passed on here.
    if (((observeCommentLikeRevert_PublishSubject == null) != (that.observeCommentLikeRevert_PublishSubject == null))) {
      object.setObserveCommentLikeRevert(observeCommentLikeRevert_PublishSubject);
    }
    if ((userNameTextView_StringAttributeData != null ? !userNameTextView_StringAttributeData.equals(that.userNameTextView_StringAttributeData) : that.userNameTextView_StringAttributeData != null)) {
      object.setUserNameTextView(userNameTextView_StringAttributeData.toString(object.getContext()));
    }
    if ((prettyDateTextView_StringAttributeData != null ? !prettyDateTextView_StringAttributeData.equals(that.prettyDateTextView_StringAttributeData) : that.prettyDateTextView_StringAttributeData != null)) {
      object.setPrettyDateTextView(prettyDateTextView_StringAttributeData.toString(object.getContext()));
    }
    if ((poiTypeTextView_StringAttributeData != null ? !poiTypeTextView_StringAttributeData.equals(that.poiTypeTextView_StringAttributeData) : that.poiTypeTextView_StringAttributeData != null)) {
      object.setPoiTypeTextView(poiTypeTextView_StringAttributeData.toString(object.getContext()));
    }
    if ((userAvatarImageView_CharSequence != null ? !userAvatarImageView_CharSequence.equals(that.userAvatarImageView_CharSequence) : that.userAvatarImageView_CharSequence != null)) {
      object.setUserAvatarImageView(userAvatarImageView_CharSequence);
    }
    if ((commentId_String != null ? !commentId_String.equals(that.commentId_String) : that.commentId_String != null)) {
      object.setCommentId(commentId_String);
    }
    if ((userBadgeImageView_CharSequence != null ? !userBadgeImageView_CharSequence.equals(that.userBadgeImageView_CharSequence) : that.userBadgeImageView_CharSequence != null)) {
      object.setUserBadgeImageView(userBadgeImageView_CharSequence);
    }
  }

  @Override
  public void unbind(ItemCommentedPhoto object) {
    // The unbound callback runs after the base unbind and before the view's callbacks are nulled.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Passes null for both callbacks so that a recycled view shown for another item is not left
    // with this model's listeners. The subject is not passed to the view here.
    object.listener(null);
    object.actionListener(null);
  }

  @Override
  public ItemCommentedPhotoModel_ onBind(
      OnModelBoundListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> listener) {
    // onMutation() runs before the write so the base model can flag a change made after this model
    // was added to a controller. The new listener replaces any earlier one and is invoked from
    // handlePostBind.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ onUnbind(
      OnModelUnboundListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> listener) {
    // Stored for unbind, which calls it with this model and the view being released.
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> listener) {
    // Stored for onVisibilityStateChanged, which forwards the state code to it.
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> listener) {
    // Stored for onVisibilityChanged, which forwards the visible fractions and pixel sizes to it.
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ItemCommentedPhoto object) {
    // The registered callback runs before the base handler, and receives the state code unchanged.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ItemCommentedPhoto object) {
    // Passes the four measurements through unchanged, then lets the base class handle the same
    // event.
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemCommentedPhotoModel_ observeCommentLikeRevert(
      PublishSubject<String> observeCommentLikeRevert) {
    // Rejects null before touching any state. A failed call leaves bit 0 clear and the earlier
    // subject in place, so if no subject was ever set, addTo still reports it as missing.
    if (observeCommentLikeRevert == null) {
      throw new IllegalArgumentException("observeCommentLikeRevert cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.observeCommentLikeRevert_PublishSubject = observeCommentLikeRevert;
    return this;
  }

  /**
   * Returns the stored subject as it is, which is null until the setter has run.
   */
  public PublishSubject<String> observeCommentLikeRevert() {
    return observeCommentLikeRevert_PublishSubject;
  }

  @Override
  public ItemCommentedPhotoModel_ hasRating(Boolean hasRating) {
    // Same pattern with bit 1. false is a legal value and counts as assigned; only null is
    // refused.
    if (hasRating == null) {
      throw new IllegalArgumentException("hasRating cannot be null");
    }
    assignedAttributes.set(1);
    onMutation();
    this.hasRating_Boolean = hasRating;
    return this;
  }

  public Boolean hasRating() {
    return hasRating_Boolean;
  }

  @Override
  public ItemCommentedPhotoModel_ commentId(String commentId) {
    // Bit 2. An empty string passes this check and marks the id as assigned.
    if (commentId == null) {
      throw new IllegalArgumentException("commentId cannot be null");
    }
    assignedAttributes.set(2);
    onMutation();
    this.commentId_String = commentId;
    return this;
  }

  public String commentId() {
    return commentId_String;
  }

  @Override
  public ItemCommentedPhotoModel_ commentEntity(String commentEntity) {
    // Bit 3, which is the first bit addTo checks.
    if (commentEntity == null) {
      throw new IllegalArgumentException("commentEntity cannot be null");
    }
    assignedAttributes.set(3);
    onMutation();
    this.commentEntity_String = commentEntity;
    return this;
  }

  public String commentEntity() {
    return commentEntity_String;
  }

  @Override
  public ItemCommentedPhotoModel_ userAvatarImageView(CharSequence userAvatarImageView) {
    // Optional: null is accepted and clears the stored image value. No bit is set, so addTo never
    // asks for it.
    onMutation();
    this.userAvatarImageView_CharSequence = userAvatarImageView;
    return this;
  }

  public CharSequence userAvatarImageView() {
    return userAvatarImageView_CharSequence;
  }

  @Override
  public ItemCommentedPhotoModel_ userBadgeImageView(CharSequence userBadgeImageView) {
    // Same optional pattern as the avatar: no null check and no bit.
    onMutation();
    this.userBadgeImageView_CharSequence = userBadgeImageView;
    return this;
  }

  public CharSequence userBadgeImageView() {
    return userBadgeImageView_CharSequence;
  }

  @Override
  public ItemCommentedPhotoModel_ poiPhotoImageView(CharSequence poiPhotoImageView) {
    // Same optional pattern: the value is stored as given, including null.
    onMutation();
    this.poiPhotoImageView_CharSequence = poiPhotoImageView;
    return this;
  }

  public CharSequence poiPhotoImageView() {
    return poiPhotoImageView_CharSequence;
  }

  @Override
  public ItemCommentedPhotoModel_ darkMode(Boolean darkMode) {
    // Bit 7 rather than 4, because the indexes follow the field order, which places the three
    // image fields between commentEntity and darkMode.
    if (darkMode == null) {
      throw new IllegalArgumentException("darkMode cannot be null");
    }
    assignedAttributes.set(7);
    onMutation();
    this.darkMode_Boolean = darkMode;
    return this;
  }

  public Boolean darkMode() {
    return darkMode_Boolean;
  }

  @Override
  public ItemCommentedPhotoModel_ hasShowMore(String hasShowMore) {
    // Must be non-null even though it is a String. An empty string is accepted and sets bit 8.
    if (hasShowMore == null) {
      throw new IllegalArgumentException("hasShowMore cannot be null");
    }
    assignedAttributes.set(8);
    onMutation();
    this.hasShowMore_String = hasShowMore;
    return this;
  }

  public String hasShowMore() {
    return hasShowMore_String;
  }

  @Override
  public ItemCommentedPhotoModel_ userNameTextView(CharSequence userNameTextView) {
    onMutation();
    this.userNameTextView_StringAttributeData.setValue(userNameTextView);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ userNameTextView(int stringRes) {
    onMutation();
    this.userNameTextView_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ userNameTextView(int stringRes, Object... formatArgs) {
    onMutation();
    this.userNameTextView_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ userNameTextViewQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.userNameTextView_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Resolves the stored value with the given Context, the same call bind makes, so the caller sees
   * the text the view would receive.
   */
  public CharSequence getUserNameTextView(Context context) {
    return this.userNameTextView_StringAttributeData.toString(context);
  }

  /**
   * Same four-overload scheme as the user name, writing into the badge text holder.
   */
  @Override
  public ItemCommentedPhotoModel_ userBadgeTextView(CharSequence userBadgeTextView) {
    onMutation();
    this.userBadgeTextView_StringAttributeData.setValue(userBadgeTextView);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ userBadgeTextView(int stringRes) {
    onMutation();
    this.userBadgeTextView_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ userBadgeTextView(int stringRes, Object... formatArgs) {
    onMutation();
    this.userBadgeTextView_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ userBadgeTextViewQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.userBadgeTextView_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Resolves with the caller's Context, so a resource id yields text in that Context's
   * configuration.
   */
  public CharSequence getUserBadgeTextView(Context context) {
    return this.userBadgeTextView_StringAttributeData.toString(context);
  }

  /**
   * Vote text follows the same holder scheme. Any of the four overloads replaces what an earlier
   * one stored.
   */
  @Override
  public ItemCommentedPhotoModel_ poiVoteTextView(CharSequence poiVoteTextView) {
    onMutation();
    this.poiVoteTextView_StringAttributeData.setValue(poiVoteTextView);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiVoteTextView(int stringRes) {
    onMutation();
    this.poiVoteTextView_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiVoteTextView(int stringRes, Object... formatArgs) {
    onMutation();
    this.poiVoteTextView_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiVoteTextViewQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.poiVoteTextView_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getPoiVoteTextView(Context context) {
    return this.poiVoteTextView_StringAttributeData.toString(context);
  }

  /**
   * Description text: a later call to any overload overwrites the earlier value in the shared
   * holder.
   */
  @Override
  public ItemCommentedPhotoModel_ poiDescriptionTextView(CharSequence poiDescriptionTextView) {
    onMutation();
    this.poiDescriptionTextView_StringAttributeData.setValue(poiDescriptionTextView);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiDescriptionTextView(int stringRes) {
    onMutation();
    this.poiDescriptionTextView_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiDescriptionTextView(int stringRes, Object... formatArgs) {
    onMutation();
    this.poiDescriptionTextView_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiDescriptionTextViewQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.poiDescriptionTextView_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getPoiDescriptionTextView(Context context) {
    return this.poiDescriptionTextView_StringAttributeData.toString(context);
  }

  /**
   * Name text: stored unresolved, compared by holder in equals, and resolved at bind.
   */
  @Override
  public ItemCommentedPhotoModel_ poiNameTextView(CharSequence poiNameTextView) {
    onMutation();
    this.poiNameTextView_StringAttributeData.setValue(poiNameTextView);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiNameTextView(int stringRes) {
    onMutation();
    this.poiNameTextView_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiNameTextView(int stringRes, Object... formatArgs) {
    onMutation();
    this.poiNameTextView_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiNameTextViewQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.poiNameTextView_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getPoiNameTextView(Context context) {
    return this.poiNameTextView_StringAttributeData.toString(context);
  }

  /**
   * Rating text: same scheme. A changed holder value is what makes the partial bind call
   * setPoiRateTextView.
   */
  @Override
  public ItemCommentedPhotoModel_ poiRateTextView(CharSequence poiRateTextView) {
    onMutation();
    this.poiRateTextView_StringAttributeData.setValue(poiRateTextView);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiRateTextView(int stringRes) {
    onMutation();
    this.poiRateTextView_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiRateTextView(int stringRes, Object... formatArgs) {
    onMutation();
    this.poiRateTextView_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiRateTextViewQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.poiRateTextView_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getPoiRateTextView(Context context) {
    return this.poiRateTextView_StringAttributeData.toString(context);
  }

  /**
   * Distance text: same scheme, and the first text pushed in both bind paths.
   */
  @Override
  public ItemCommentedPhotoModel_ poiDistanceTextView(CharSequence poiDistanceTextView) {
    onMutation();
    this.poiDistanceTextView_StringAttributeData.setValue(poiDistanceTextView);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiDistanceTextView(int stringRes) {
    onMutation();
    this.poiDistanceTextView_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiDistanceTextView(int stringRes, Object... formatArgs) {
    onMutation();
    this.poiDistanceTextView_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiDistanceTextViewQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.poiDistanceTextView_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getPoiDistanceTextView(Context context) {
    return this.poiDistanceTextView_StringAttributeData.toString(context);
  }

  /**
   * Date text: same scheme. Format arguments passed with a resource are kept until resolution.
   */
  @Override
  public ItemCommentedPhotoModel_ prettyDateTextView(CharSequence prettyDateTextView) {
    onMutation();
    this.prettyDateTextView_StringAttributeData.setValue(prettyDateTextView);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ prettyDateTextView(int stringRes) {
    onMutation();
    this.prettyDateTextView_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ prettyDateTextView(int stringRes, Object... formatArgs) {
    onMutation();
    this.prettyDateTextView_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ prettyDateTextViewQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.prettyDateTextView_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getPrettyDateTextView(Context context) {
    return this.prettyDateTextView_StringAttributeData.toString(context);
  }

  /**
   * Type text: same scheme as the other eight text attributes.
   */
  @Override
  public ItemCommentedPhotoModel_ poiTypeTextView(CharSequence poiTypeTextView) {
    onMutation();
    this.poiTypeTextView_StringAttributeData.setValue(poiTypeTextView);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiTypeTextView(int stringRes) {
    onMutation();
    this.poiTypeTextView_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiTypeTextView(int stringRes, Object... formatArgs) {
    onMutation();
    this.poiTypeTextView_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ poiTypeTextViewQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.poiTypeTextView_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Resolves the type text with the supplied Context. An empty holder from the constructor or
   * reset resolves from no stored value.
   */
  public CharSequence getPoiTypeTextView(Context context) {
    return this.poiTypeTextView_StringAttributeData.toString(context);
  }

  /**
   * Wraps the model-aware listener in WrappedEpoxyModelClickListener so the view can take a plain
   * View.OnClickListener. Null clears the field instead of being wrapped.
   */
  @Override
  public ItemCommentedPhotoModel_ listener(
      OnModelClickListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> listener) {
    onMutation();
    if (listener == null) {
        this.listener_OnClickListener = null;
    } else {
        this.listener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ listener(View.OnClickListener listener) {
    onMutation();
    this.listener_OnClickListener = listener;
    return this;
  }

  public View.OnClickListener listener() {
    return listener_OnClickListener;
  }

  /**
   * Accepts null and sets no bit, so addTo does not require it.
   */
  @Override
  public ItemCommentedPhotoModel_ actionListener(ActionCallback actionListener) {
    onMutation();
    this.actionListener_ActionCallback = actionListener;
    return this;
  }

  public ActionCallback actionListener() {
    return actionListener_ActionCallback;
  }

  /**
   * The id overloads delegate to the base class and only narrow the return type, so chaining keeps
   * the concrete model type. The id is what Epoxy uses to match rows across diffs.
   */
  @Override
  public ItemCommentedPhotoModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Throws on every call, because the view comes from buildView and not from a layout resource.
   */
  @Override
  public ItemCommentedPhotoModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * Delegates to the base model and returns this for chaining.
   */
  @Override
  public ItemCommentedPhotoModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * The show and hide variants delegate to the base model and return this, so visibility can be
   * set inline with the other builder calls.
   */
  @Override
  public ItemCommentedPhotoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemCommentedPhotoModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Returns the model to a blank state. The callbacks, every value and the assigned bits are
   * cleared, and fresh empty text holders replace the old ones, so all six required attributes
   * must be set again before another addTo succeeds.
   */
  @Override
  public ItemCommentedPhotoModel_ reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    observeCommentLikeRevert_PublishSubject = null;
    hasRating_Boolean = null;
    commentId_String = null;
    commentEntity_String = null;
    userAvatarImageView_CharSequence = null;
    userBadgeImageView_CharSequence = null;
    poiPhotoImageView_CharSequence = null;
    darkMode_Boolean = null;
    hasShowMore_String = null;
    userNameTextView_StringAttributeData = new StringAttributeData(null);
    userBadgeTextView_StringAttributeData = new StringAttributeData(null);
    poiVoteTextView_StringAttributeData = new StringAttributeData(null);
    poiDescriptionTextView_StringAttributeData = new StringAttributeData(null);
    poiNameTextView_StringAttributeData = new StringAttributeData(null);
    poiRateTextView_StringAttributeData = new StringAttributeData(null);
    poiDistanceTextView_StringAttributeData = new StringAttributeData(null);
    prettyDateTextView_StringAttributeData = new StringAttributeData(null);
    poiTypeTextView_StringAttributeData = new StringAttributeData(null);
    listener_OnClickListener = null;
    actionListener_ActionCallback = null;
    // The base reset runs last, after this class's own fields are cleared.
    super.reset();
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ItemCommentedPhoto object,
      final int position) {
    // Runs before binding. It compares the model with the state recorded when it was added, and
    // passes the position along for the error message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ItemCommentedPhoto object, int position) {
    // The bound callback runs before the second check, so a callback that changes the model is
    // caught by that check.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getDefaultLayout() {
    // Throws because there is no layout resource; buildView supplies the view instead.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans every column. With a 3-column grid it returns 3, so the row takes the full width at
    // any position.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    // Returns 0 for every instance of this model.
    return 0;
  }

  @Override
  public String toString() {
    // Lists each attribute field, then appends the base model's own description. The listeners and
    // the subject print as whatever their toString returns.
    return "ItemCommentedPhotoModel_{"
        + "observeCommentLikeRevert_PublishSubject=" + observeCommentLikeRevert_PublishSubject
        + ", hasRating_Boolean=" + hasRating_Boolean
        + ", commentId_String=" + commentId_String
        + ", commentEntity_String=" + commentEntity_String
        + ", userAvatarImageView_CharSequence=" + userAvatarImageView_CharSequence
        + ", userBadgeImageView_CharSequence=" + userBadgeImageView_CharSequence
        + ", poiPhotoImageView_CharSequence=" + poiPhotoImageView_CharSequence
        + ", darkMode_Boolean=" + darkMode_Boolean
        + ", hasShowMore_String=" + hasShowMore_String
        + ", userNameTextView_StringAttributeData=" + userNameTextView_StringAttributeData
        + ", userBadgeTextView_StringAttributeData=" + userBadgeTextView_StringAttributeData
        + ", poiVoteTextView_StringAttributeData=" + poiVoteTextView_StringAttributeData
        + ", poiDescriptionTextView_StringAttributeData=" + poiDescriptionTextView_StringAttributeData
        + ", poiNameTextView_StringAttributeData=" + poiNameTextView_StringAttributeData
        + ", poiRateTextView_StringAttributeData=" + poiRateTextView_StringAttributeData
        + ", poiDistanceTextView_StringAttributeData=" + poiDistanceTextView_StringAttributeData
        + ", prettyDateTextView_StringAttributeData=" + prettyDateTextView_StringAttributeData
        + ", poiTypeTextView_StringAttributeData=" + poiTypeTextView_StringAttributeData
        + ", listener_OnClickListener=" + listener_OnClickListener
        + ", actionListener_ActionCallback=" + actionListener_ActionCallback
        + "}"
        + super.toString();
  }

  @Override
  public boolean shouldSaveViewState() {
    // Returning true asks Epoxy to save this row's view state when it scrolls away and restore it
    // when bound again, which relies on the model having a stable id.
    return true;
  }

  @Override
  public boolean equals(Object o) {
    // Epoxy's diffing uses equals to decide whether a row changed. The base comparison comes
    // first. The four model callbacks, the subject and both view listeners then count only by
    // nullness, while data fields are compared by value. For example, two models that differ only
    // in which non-null click listener they hold are equal, so no rebind follows.
    if (o == this) return true;
    if (!(o instanceof ItemCommentedPhotoModel_)) return false;
    if (!super.equals(o)) return false;
    ItemCommentedPhotoModel_ that = (ItemCommentedPhotoModel_) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if ((observeCommentLikeRevert_PublishSubject == null) != (that.observeCommentLikeRevert_PublishSubject == null)) {
      return false;
    }
    // Null-safe value comparison, the same rule the partial bind applies to each field.
    if (hasRating_Boolean != null ? !hasRating_Boolean.equals(that.hasRating_Boolean) : that.hasRating_Boolean != null) {
      return false;
    }
    if (commentId_String != null ? !commentId_String.equals(that.commentId_String) : that.commentId_String != null) {
      return false;
    }
    if (commentEntity_String != null ? !commentEntity_String.equals(that.commentEntity_String) : that.commentEntity_String != null) {
      return false;
    }
    if (userAvatarImageView_CharSequence != null ? !userAvatarImageView_CharSequence.equals(that.userAvatarImageView_CharSequence) : that.userAvatarImageView_CharSequence != null) {
      return false;
    }
    if (userBadgeImageView_CharSequence != null ? !userBadgeImageView_CharSequence.equals(that.userBadgeImageView_CharSequence) : that.userBadgeImageView_CharSequence != null) {
      return false;
    }
    if (poiPhotoImageView_CharSequence != null ? !poiPhotoImageView_CharSequence.equals(that.poiPhotoImageView_CharSequence) : that.poiPhotoImageView_CharSequence != null) {
      return false;
    }
    if (darkMode_Boolean != null ? !darkMode_Boolean.equals(that.darkMode_Boolean) : that.darkMode_Boolean != null) {
      return false;
    }
    if (hasShowMore_String != null ? !hasShowMore_String.equals(that.hasShowMore_String) : that.hasShowMore_String != null) {
      return false;
    }
    // Text attributes are compared through the holders' equals, not as resolved text, so no
    // Context is needed here.
    if (userNameTextView_StringAttributeData != null ? !userNameTextView_StringAttributeData.equals(that.userNameTextView_StringAttributeData) : that.userNameTextView_StringAttributeData != null) {
      return false;
    }
    if (userBadgeTextView_StringAttributeData != null ? !userBadgeTextView_StringAttributeData.equals(that.userBadgeTextView_StringAttributeData) : that.userBadgeTextView_StringAttributeData != null) {
      return false;
    }
    if (poiVoteTextView_StringAttributeData != null ? !poiVoteTextView_StringAttributeData.equals(that.poiVoteTextView_StringAttributeData) : that.poiVoteTextView_StringAttributeData != null) {
      return false;
    }
    if (poiDescriptionTextView_StringAttributeData != null ? !poiDescriptionTextView_StringAttributeData.equals(that.poiDescriptionTextView_StringAttributeData) : that.poiDescriptionTextView_StringAttributeData != null) {
      return false;
    }
    if (poiNameTextView_StringAttributeData != null ? !poiNameTextView_StringAttributeData.equals(that.poiNameTextView_StringAttributeData) : that.poiNameTextView_StringAttributeData != null) {
      return false;
    }
    if (poiRateTextView_StringAttributeData != null ? !poiRateTextView_StringAttributeData.equals(that.poiRateTextView_StringAttributeData) : that.poiRateTextView_StringAttributeData != null) {
      return false;
    }
    if (poiDistanceTextView_StringAttributeData != null ? !poiDistanceTextView_StringAttributeData.equals(that.poiDistanceTextView_StringAttributeData) : that.poiDistanceTextView_StringAttributeData != null) {
      return false;
    }
    if (prettyDateTextView_StringAttributeData != null ? !prettyDateTextView_StringAttributeData.equals(that.prettyDateTextView_StringAttributeData) : that.prettyDateTextView_StringAttributeData != null) {
      return false;
    }
    if (poiTypeTextView_StringAttributeData != null ? !poiTypeTextView_StringAttributeData.equals(that.poiTypeTextView_StringAttributeData) : that.poiTypeTextView_StringAttributeData != null) {
      return false;
    }
    // Nullness-only again, matching the partial bind, which also ignores a swap between two
    // non-null listeners.
    if ((listener_OnClickListener == null) != (that.listener_OnClickListener == null)) {
      return false;
    }
    if ((actionListener_ActionCallback == null) != (that.actionListener_ActionCallback == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so that equal models hash alike. Each step computes 31 * result plus a term:
    // 1 or 0 for callbacks, listeners and the subject, and the value's own hash, or 0 for null,
    // for data fields. Example: from a base hash of 7 with only onModelBoundListener set, the
    // first step gives 31*7+1 = 218.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (observeCommentLikeRevert_PublishSubject != null ? 1 : 0);
    result = 31 * result + (hasRating_Boolean != null ? hasRating_Boolean.hashCode() : 0);
    result = 31 * result + (commentId_String != null ? commentId_String.hashCode() : 0);
    result = 31 * result + (commentEntity_String != null ? commentEntity_String.hashCode() : 0);
    result = 31 * result + (userAvatarImageView_CharSequence != null ? userAvatarImageView_CharSequence.hashCode() : 0);
    result = 31 * result + (userBadgeImageView_CharSequence != null ? userBadgeImageView_CharSequence.hashCode() : 0);
    result = 31 * result + (poiPhotoImageView_CharSequence != null ? poiPhotoImageView_CharSequence.hashCode() : 0);
    result = 31 * result + (darkMode_Boolean != null ? darkMode_Boolean.hashCode() : 0);
    result = 31 * result + (hasShowMore_String != null ? hasShowMore_String.hashCode() : 0);
    result = 31 * result + (userNameTextView_StringAttributeData != null ? userNameTextView_StringAttributeData.hashCode() : 0);
    result = 31 * result + (userBadgeTextView_StringAttributeData != null ? userBadgeTextView_StringAttributeData.hashCode() : 0);
    result = 31 * result + (poiVoteTextView_StringAttributeData != null ? poiVoteTextView_StringAttributeData.hashCode() : 0);
    result = 31 * result + (poiDescriptionTextView_StringAttributeData != null ? poiDescriptionTextView_StringAttributeData.hashCode() : 0);
    result = 31 * result + (poiNameTextView_StringAttributeData != null ? poiNameTextView_StringAttributeData.hashCode() : 0);
    result = 31 * result + (poiRateTextView_StringAttributeData != null ? poiRateTextView_StringAttributeData.hashCode() : 0);
    result = 31 * result + (poiDistanceTextView_StringAttributeData != null ? poiDistanceTextView_StringAttributeData.hashCode() : 0);
    result = 31 * result + (prettyDateTextView_StringAttributeData != null ? prettyDateTextView_StringAttributeData.hashCode() : 0);
    result = 31 * result + (poiTypeTextView_StringAttributeData != null ? poiTypeTextView_StringAttributeData.hashCode() : 0);
    // Listeners again add only 1 when set and 0 when null, matching the nullness check in equals.
    result = 31 * result + (listener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (actionListener_ActionCallback != null ? 1 : 0);
    return result;
  }
}
