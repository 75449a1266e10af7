package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Immutable state for a feedback form: an optional rank, contact and message text, two log flags,
 * a submitted flag, an optional store and a store-prompt flag. It follows the Kotlin data class
 * pattern. A mask-based constructor and copy_default fill in omitted arguments, copy builds a new
 * instance, and equals, hashCode and toString cover all eight fields. The rank bounds 1 and 5 are
 * exposed both statically and through the companion.
 */
public final class FeedbackUiState {

	public static final Companion Companion = new Companion(null);
	/**
	 * The constructors do not check rank against these bounds; callers must apply them.
	 */
	public static final IntInterval RANK_RANGE = new IntInterval(1, 5);
	public final String contact;
	public final boolean isStorePromptVisible;
	public final boolean isSendLogAvailable;
	public final boolean isSubmitted;
	public final String message;
	public final Integer rank;
	public final boolean sendLog;
	public final FeedbackStore store;

	public FeedbackUiState(Integer rank, String contact, String message, boolean sendLog, boolean isSendLogAvailable, boolean isSubmitted, FeedbackStore store, boolean isStorePromptVisible) {
		this.rank = rank;
		this.contact = contact;
		this.message = message;
		this.sendLog = sendLog;
		this.isSendLogAvailable = isSendLogAvailable;
		this.isSubmitted = isSubmitted;
		this.store = store;
		this.isStorePromptVisible = isStorePromptVisible;
	}

	/**
	 * Each set bit in mask replaces its argument with a default. Bit 1 sets rank to null, 2 and 4
	 * set contact and message to empty strings, 8 and 16 set both log flags to true, 32 sets
	 * submitted to false, 64 sets store to null and 128 sets the prompt flag to false. For
	 * example, mask 6 keeps the given rank but blanks contact and message.
	 */
	public FeedbackUiState(Integer rank, String contact, String message, boolean sendLog, boolean isSendLogAvailable, boolean isSubmitted, FeedbackStore store, boolean isStorePromptVisible, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : rank,
				(mask & 2) != 0 ? "" : contact,
					(mask & 4) != 0 ? "" : message,
						(mask & 8) != 0 ? true : sendLog,
							(mask & 16) != 0 ? true : isSendLogAvailable,
								(mask & 32) != 0 ? false : isSubmitted,
									(mask & 64) != 0 ? null : store,
										(mask & 128) != 0 ? false : isStorePromptVisible);
	}

	public static final IntInterval getRankRange() {
		return RANK_RANGE;
	}

	public final Integer getRank() {
		return this.rank;
	}

	public final String getContact() {
		return this.contact;
	}

	public final String getMessage() {
		return this.message;
	}

	public final boolean getSendLog() {
		return this.sendLog;
	}

	public final boolean isSendLogAvailable() {
		return this.isSendLogAvailable;
	}

	public final boolean isSubmitted() {
		return this.isSubmitted;
	}

	public final FeedbackStore getStore() {
		return this.store;
	}

	public final boolean isStorePromptVisible() {
		return this.isStorePromptVisible;
	}

	/**
	 * A null rank means the user has not picked one yet.
	 */
	public final boolean hasRank() {
		return this.rank != null;
	}


	/**
	 * Mask 255 sets all eight bits, so every passed value is ignored. The state starts with no
	 * rank, empty texts, both log flags true and the other fields false or null.
	 */
	public FeedbackUiState() {
		this(null, null, null, false, false, false, null, false, 255, null);
	}

	public final FeedbackUiState copy(Integer rank, String contact, String message, boolean sendLog, boolean isSendLogAvailable, boolean isSubmitted, FeedbackStore store, boolean isStorePromptVisible) {
		return new FeedbackUiState(rank, contact, message, sendLog, isSendLogAvailable, isSubmitted, store, isStorePromptVisible);
	}

	/**
	 * Each set bit keeps the current instance's field instead of the passed value. Mask 254 sets
	 * every bit except 1, so only rank takes the passed value and all other fields are carried
	 * over.
	 */
	public static FeedbackUiState copy_default(FeedbackUiState feedbackUiState, Integer rank, String contact, String message, boolean sendLog, boolean isSendLogAvailable, boolean isSubmitted, FeedbackStore store, boolean isStorePromptVisible, int mask, Object obj) {
		return feedbackUiState.copy((mask & 1) != 0 ? feedbackUiState.rank :
				rank, (mask & 2) != 0 ? feedbackUiState.contact : contact,
					(mask & 4) != 0 ? feedbackUiState.message : message,
						(mask & 8) != 0 ? feedbackUiState.sendLog : sendLog,
							(mask & 16) != 0 ? feedbackUiState.isSendLogAvailable :
								isSendLogAvailable, (mask & 32) != 0 ? feedbackUiState.isSubmitted : isSubmitted,
									(mask & 64) != 0 ? feedbackUiState.store : store,
										(mask & 128) != 0 ? feedbackUiState.isStorePromptVisible : isStorePromptVisible);
	}

	@Override
	public String toString() {
		Integer rank = this.rank;
		String contact = this.contact;
		String message = this.message;
		boolean sendLog = this.sendLog;
		boolean isSendLogAvailable = this.isSendLogAvailable;
		boolean isSubmitted = this.isSubmitted;
		FeedbackStore store = this.store;
		boolean isStorePromptVisible = this.isStorePromptVisible;
		StringBuilder builder = new StringBuilder().append("FeedbackUiState(rank=").append(rank).append(", contact=").append(contact).append(", message=").append(message).append(", sendLog=").append(sendLog).append(", isSendLogAvailable=").append(isSendLogAvailable).append(", isSubmitted=").append(isSubmitted).append(", store=").append(store).append(", isStorePromptVisible=").append(isStorePromptVisible).append(')');
		return builder.toString();
	}

	@Override
	public int hashCode() {
		Integer rankValue = this.rank;

		int rankResult;
		if (rankValue == null) {
			rankResult = 0;
		} else {
			rankResult = rankValue.hashCode();
		}

		// contact and message are dereferenced without a null check, so hashCode needs both
		// non-null.
		int contactHash = this.contact.hashCode();
		int messageHash = this.message.hashCode();
		int sendLogHash = Boolean.hashCode(this.sendLog);
		int sendLogAvailableHash = Boolean.hashCode(this.isSendLogAvailable);
		int submittedHash = Boolean.hashCode(this.isSubmitted);
		FeedbackStore storeValue = this.store;
		int storeHash;
		if (storeValue == null) {
			storeHash = 0;
		} else {
			storeHash = storeValue.hashCode();
		}

		int storePromptResult = Boolean.hashCode(this.isStorePromptVisible);

		// Fields are folded with multiplier 31 in declaration order; these are the same fields
		// that equals compares.
		return ((((((rankResult * 31 + contactHash) * 31 + messageHash) * 31 + sendLogHash) * 31 + sendLogAvailableHash) * 31 + submittedHash) * 31 + storeHash) * 31 + storePromptResult;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof FeedbackUiState)) {
			return false;
		}
		FeedbackUiState other2 = (FeedbackUiState) other;
		if (!Intrinsics.areEqual(this.rank, other2.rank)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.contact, other2.contact)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.message, other2.message)) {
			return false;
		}
		if (this.sendLog != other2.sendLog) {
			return false;
		}
		if (this.isSendLogAvailable != other2.isSendLogAvailable) {
			return false;
		}
		if (this.isSubmitted != other2.isSubmitted) {
			return false;
		}
		// store is compared by reference, so two states are equal only when they hold the same
		// store instance or both hold null.
		if (this.store != other2.store) {
			return false;
		}
		return this.isStorePromptVisible == other2.isStorePromptVisible;
	}

	public static final class Companion {

		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final IntInterval getRankRange() {
			return FeedbackUiState.getRankRange();
		}
	}
}
