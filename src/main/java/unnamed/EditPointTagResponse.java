/*
 * Immutable response mapped by Gson, holding a nullable result code and a nullable message list.
 * isSuccess treats only code 0 as success, and equals, hashCode and toString cover both fields.
 * The no-argument constructor goes through the mask constructor, so it builds an instance whose
 * fields are both null.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EditPointTagResponse {
    public static final Companion Companion = new Companion(null);
    @SerializedName("code")
    private final Integer code;
    @SerializedName("messages")
    private final List<String> messages;

    public final Integer getCode() {
        return code;
    }

    public final List<String> getMessages() {
        return messages;
    }

    public final boolean isSuccess() {
        Integer resultCode = code;
        // A missing code counts as failure, so a body without a code field never reports success.
        return resultCode != null && resultCode.intValue() == 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditPointTagResponse)) {
            return false;
        }
        EditPointTagResponse response = (EditPointTagResponse) other;
        return Intrinsics.areEqual(this.code, response.code) && Intrinsics.areEqual(this.messages, response.messages);
    }

    @Override
    public int hashCode() {
        Integer code = this.code;
        int messagesHash = 0;
        // Null fields hash as 0; for example, code 0 with null messages gives 0*31+0 = 0, the same
        // hash as an all-null response.
        int codeHash = (code == null ? 0 : code.hashCode()) * 31;
        List messages = this.messages;
        if (messages != null) {
            messagesHash = messages.hashCode();
        }
        return codeHash + messagesHash;
    }

    @Override
    public String toString() {
        Integer code = this.code;
        List messages = this.messages;
        return "EditPointTagResponse(code=" + code + ", messages=" + messages + ")";
    }

    public EditPointTagResponse(Integer code, List<String> messages) {
        this.code = code;
        this.messages = messages;
    }

    public EditPointTagResponse(Integer code, List messages, int mask, DefaultConstructorMarker marker) {
        // Each set mask bit nulls the matching argument: bit 1 nulls the code and bit 2 nulls the
        // messages, so mask 3 nulls both.
        this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : messages);
    }

    public EditPointTagResponse() {
        this(null, null, 3, null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
