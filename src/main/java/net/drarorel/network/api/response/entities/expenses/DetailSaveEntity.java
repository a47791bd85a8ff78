/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package net.drarorel.network.api.response.entities.expenses;

public class DetailSaveEntity {
}
