// Stand-in for LitePal's ClusterQuery (not served): a query built from chained conditions.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    int limit;

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, limit);
    }
}
