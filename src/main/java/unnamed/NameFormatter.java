package unnamed;

/**
 * Builds the name shown on a profile that has no display name: first and last name joined by a
 * space, or else the nickname, or else an empty string.
 */
public class NameFormatter {

    public static String format(String firstName, String lastName, String nickName) {
        StringBuilder name = new StringBuilder();
        if (PersianTextUtils.isMeaningful(firstName))
            name.append(firstName.trim());
        if (PersianTextUtils.isMeaningful(lastName)) {
            if (name.length() > 0)
                name.append(' ');
            name.append(lastName.trim());
        }
        if (name.length() == 0 && PersianTextUtils.isMeaningful(nickName))
            name.append(nickName.trim());
        return name.toString();
    }
}
