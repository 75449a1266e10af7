/*
 * Three point actions; the lower-case names are the exact name() and valueOf strings.
 */
package org.zenvevex.belrotro.model.profile;

public enum UserActivityAction {
    delete_point ,
    add_point ,
    edit_point,
}
