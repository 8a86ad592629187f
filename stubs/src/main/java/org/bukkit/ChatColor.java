// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Turns the alternate code character before a color or format code into a section sign; null text
 * throws NullPointerException, whereas Bukkit throws IllegalArgumentException.
 */
public final class ChatColor {
    public static String translateAlternateColorCodes(char alt, String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length - 1; i++) {
            if (c[i] == alt && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(c[i + 1]) >= 0) {
                c[i] = '\u00a7';
                c[i + 1] = Character.toLowerCase(c[i + 1]);
            }
        }
        return new String(c);
    }
}
