/*
 * Binds an optional badge entity and click callback to an ActionBadgeView: the entity is copied
 * field by field into an ActionBadgeUiModel, and the callback is wrapped in a lambda that forwards
 * the clicked string. A null entity or a null callback reaches the view as null.
 */
package unnamed;

import org.zenvevex.uikit.badge.ActionBadgeView;
import kotlin.Unit;

public final class ActionBadgeBindingsKt {
	public static final void bindActionBadge(ActionBadgeView view,
											 PhotoViewerBadgeViewEntity photoViewerBadgeViewEntity,
											 ValueConsumer<String> actionClickCallback) {
		view.bind(
				photoViewerBadgeViewEntity != null ? toUiModel(photoViewerBadgeViewEntity) : null,
				actionClickCallback != null ? (it -> invokeCallback(actionClickCallback, it)) : null);
	}

	public static final Unit invokeCallback(ValueConsumer callback, String value) {
		callback.accept(value);
		return Unit.INSTANCE;
	}

	public static final ActionBadgeUiModel toUiModel(PhotoViewerBadgeViewEntity entity) {
		return new ActionBadgeUiModel(entity.getIcon(),
				entity.getTitle(),
				entity.getTextColor(),
				entity.getActionTitle(),
				entity.getActionUrl());
	}
}
