/*
 * Holds no state, so an instance can only be told apart by its type.
 */
package com.fennonia.commot.bean.event;

public class PayCoinSuc {
}
