/*
 * Empty annotation with no elements; it keeps the default class-file retention.
 */
package org.zenvevex.gamification.likers.views.entities;

public @interface LikersType {
}
