/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.talretix.onehourparents.event;

public class AddChildEvent {
}
