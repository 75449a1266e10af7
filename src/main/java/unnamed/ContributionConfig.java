package unnamed;

public class ContributionConfig {

    @uij("hasInvitation")
    private boolean hasInvitation;

    @uij("userHasPhotos")
    private boolean userHasPhotos;

    @uij("disabledBrief")
    private boolean disabledBrief;

    @uij("enabled")
    private boolean enabled;

    @uij("askForContributionImage")
    private String askForContributionImage;

    public String getAskForContributionImage() {
        return askForContributionImage;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isUserHasPhotos() {
        return userHasPhotos;
    }
}
