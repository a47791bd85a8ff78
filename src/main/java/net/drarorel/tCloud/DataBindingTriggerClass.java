/*
 * Declares an empty public class with no fields or methods of its own.
 */
package net.drarorel.tCloud;

public class DataBindingTriggerClass {
}
