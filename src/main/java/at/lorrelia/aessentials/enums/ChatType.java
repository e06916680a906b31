/*
 * Reasons a chat message can be blocked; the chat listener passes CENSOR in its cancel event.
 */
package at.lorrelia.aessentials.enums;

public enum ChatType {
CENSOR,
ANTIAD
;

}
