/*
 * Wraps a list of Literature items in the documentsList field.
 */
package net.drarorel.network.api.response.entities.list;

import java.util.List;

import net.drarorel.network.api.response.entities.Literature;

public class LiteratureList {
    public List<Literature> documentsList;
}
