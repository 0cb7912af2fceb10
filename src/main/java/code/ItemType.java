/*
 * The only row kind; every SmsItem in this code is tagged ITEM.
 */
package code;

public enum ItemType {
    ITEM
}
