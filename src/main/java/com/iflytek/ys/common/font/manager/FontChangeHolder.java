/*
 * Holds one FontChangeManager reference, fixed at construction and readable anywhere in the
 * package.
 */
package com.iflytek.ys.common.font.manager;

final class FontChangeHolder
{
    final FontChangeManager manager;

    FontChangeHolder(final FontChangeManager manager) {
        this.manager = manager;
    }
}
