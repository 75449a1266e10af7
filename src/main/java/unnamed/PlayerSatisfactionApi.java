package unnamed;

/**
 * Player satisfaction endpoints: one submits feedback, one queries the result.
 */
public interface PlayerSatisfactionApi {

    @fqe("feedback/navigation/satisfaction/player")
    y72<Void> postSatisfaction(@fp1 SatisfactionFeedback satisfactionFeedback);

    @fqe("feedback/navigation/satisfaction/player/getSatisfaction")
    y72<ApiResponse<SatisfactionResult>> getSatisfaction(@fp1 SatisfactionQuery satisfactionQuery);
}
