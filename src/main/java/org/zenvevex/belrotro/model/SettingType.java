/*
 * Kinds of setting entry, stored in SettingObject.type and parcelled by name.
 */
package org.zenvevex.belrotro.model;

public enum SettingType {
    CheckedDialog, Checked, Page, CheckedPage, CheckedPageItem,
    SwitchPageItem, Seek, Link,
    Main, Share, Feedback, Contact, Login, SetDefaultSetting
}
