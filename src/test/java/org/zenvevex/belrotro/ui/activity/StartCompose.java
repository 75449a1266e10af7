package org.zenvevex.belrotro.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The start's reading of Compose screens (AppStartTest): their nodes printed, tapped and typed into,
 * through the semantics that Compose keeps for accessibility and tests (the merged tree, where a
 * button holds its text and a text field its label and typed text).
 */
final class StartCompose {

    private static final SemanticsProperties PROPERTIES = SemanticsProperties.INSTANCE;
    private static final SemanticsActions ACTIONS = SemanticsActions.INSTANCE;

    private StartCompose() {
    }

    /** The nodes under a Compose view, one a line, at the given indent; "" for other views. */
    static String describe(View view, String indent) {
        if (!(view instanceof ViewRootForTest)) return "";
        StringBuilder lines = new StringBuilder();
        describe(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), indent, lines);
        return lines.toString();
    }

    /**
     * Adds the node's line and its children's, a level deeper; a node with nothing to show or do
     * (a row, a column) adds no line, its children stay at its level.
     */
    private static void describe(SemanticsNode node, String indent, StringBuilder lines) {
        SemanticsConfiguration config = node.getConfig();
        List<String> texts = texts(config);
        boolean shown = !texts.isEmpty() || config.contains(PROPERTIES.getContentDescription())
                || config.contains(PROPERTIES.getEditableText()) || config.contains(ACTIONS.getOnClick());
        if (shown) {
            lines.append(indent).append("Node");
            if (!texts.isEmpty()) lines.append(" \"").append(String.join(" ", texts)).append('"');
            if (config.contains(PROPERTIES.getContentDescription())) {
                lines.append(" (").append(String.join(" ", config.get(PROPERTIES.getContentDescription()))).append(')');
            }
            if (config.contains(PROPERTIES.getEditableText())) {
                lines.append(" editable \"").append(config.get(PROPERTIES.getEditableText()).getText()).append('"');
            }
            if (config.contains(PROPERTIES.getDisabled())) lines.append(" disabled");
            if (config.contains(PROPERTIES.getToggleableState())
                    && config.get(PROPERTIES.getToggleableState()) == ToggleableState.On) lines.append(" checked");
            if (Boolean.TRUE.equals(config.getOrElseNullable(PROPERTIES.getSelected(), () -> null))) lines.append(" selected");
            lines.append('\n');
        }
        for (SemanticsNode child : node.getChildren()) describe(child, shown ? indent + "  " : indent, lines);
    }

    /** The texts the node shows (a text field's label among them). */
    private static List<String> texts(SemanticsConfiguration config) {
        List<String> texts = new ArrayList<>();
        for (AnnotatedString text : config.getOrElse(PROPERTIES.getText(), Collections::emptyList)) texts.add(text.getText());
        return texts;
    }

    /**
     * Does "tap" or "type" on the node named target[0] (with target[1] typed); false if none is shown.
     * A node is named by its shown text, its description or its label; "NAME#2" is the second such
     * node, as with views. A tap goes to the node, or the nearest node around it, that takes a click.
     */
    static boolean act(String verb, String[] target) {
        if (!verb.equals("tap") && !verb.equals("type")) return false;
        String[] named = target[0].split("#(?=\\d+$)");
        int[] left = {named.length > 1 ? Integer.parseInt(named[1]) : 1};
        List<View> windows = AppStartTest.windows();
        SemanticsNode node = null;
        for (int i = windows.size() - 1; i >= 0 && node == null; i--) {
            for (ViewRootForTest root : roots(windows.get(i), new ArrayList<>())) {
                node = find(root.getSemanticsOwner().getRootSemanticsNode(), named[0], left);
                if (node != null) break;
            }
        }
        if (node == null) return false;
        if (verb.equals("tap")) {
            while (!node.getConfig().contains(ACTIONS.getOnClick()) && node.getParent() != null) node = node.getParent();
            AccessibilityAction<Function0<Boolean>> click = node.getConfig().getOrElseNullable(ACTIONS.getOnClick(), () -> null);
            if (click == null) throw new IllegalStateException("Node " + target[0] + " takes no tap");
            click.getAction().invoke();
        } else {
            AccessibilityAction<Function1<AnnotatedString, Boolean>> set = node.getConfig().getOrElseNullable(ACTIONS.getSetText(), () -> null);
            if (set == null) throw new IllegalStateException("Node " + target[0] + " takes no text");
            AccessibilityAction<Function0<Boolean>> focus = node.getConfig().getOrElseNullable(ACTIONS.getRequestFocus(), () -> null);
            if (focus != null) focus.getAction().invoke();
            set.getAction().invoke(new AnnotatedString(target.length > 1 ? target[1] : "", Collections.emptyList(), Collections.emptyList()));
        }
        return true;
    }

    /** The shown Compose views under the given view. */
    private static List<ViewRootForTest> roots(View view, List<ViewRootForTest> found) {
        if (!view.isShown()) return found;
        if (view instanceof ViewRootForTest) found.add((ViewRootForTest) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) roots(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** The node under the given one (itself first) whose text, description or label is the name, counting down left. */
    private static SemanticsNode find(SemanticsNode node, String name, int[] left) {
        SemanticsConfiguration config = node.getConfig();
        List<String> names = texts(config);
        if (!names.isEmpty()) names.add(String.join(" ", names));
        names.addAll(config.getOrElse(PROPERTIES.getContentDescription(), Collections::emptyList));
        if (names.contains(name) && --left[0] == 0) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, name, left);
            if (found != null) return found;
        }
        return null;
    }
}
