package unnamed;

/**
 * Declares one method that turns a Hub.HubKey into a Hub.Result.
 */
public interface ResultMapper {
    Hub.Result map(Hub.HubKey hubKey);
}
