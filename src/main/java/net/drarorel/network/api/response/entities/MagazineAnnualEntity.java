/*
 * Holds two lists of counts for a magazine, one broken down by subject and one by year, with every
 * label and count kept as a string.
 */
package net.drarorel.network.api.response.entities;

import java.util.List;

public class MagazineAnnualEntity {

    public List<SubjectCountPair> SubjectData;
    public List<YearCountPair> YearData;

    /**
     * An inner, non-static class, so each instance is tied to an enclosing MagazineAnnualEntity;
     * Count stays text and must be parsed before any arithmetic.
     */
    public class YearCountPair {

        private String Count;
        private String Year;

        public String getYear() {
            return Year;
        }

        public void setYear(String Year) {
            this.Year = Year;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }
    }

    public class SubjectCountPair {

        private String Count;
        private String Subject;

        public String getSubject() {
            return Subject;
        }

        public void setSubject(String Subject) {
            this.Subject = Subject;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Cout) {
            this.Count = Cout;
        }
    }
}
