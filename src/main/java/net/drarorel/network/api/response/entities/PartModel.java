/*
 * Serializable named group of Model entries; each Model's Object value must itself be Serializable
 * at runtime or serialization fails.
 */
package net.drarorel.network.api.response.entities;

import java.io.Serializable;
import java.util.List;

public class PartModel implements Serializable {
    public List<Model> list;
    public String partName;

    public class Model implements Serializable {
        public String filedName;
        public String type;
        public String tile;
        public int trNum;
        public int tdNum;
        public Object value;
    }


}
