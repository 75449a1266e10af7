/*
 * Declares no native methods; its class body is empty.
 */
package org.zenvevex.styles;

public class StyleSelectorBuilderModuleJNI {
}
