package AlraVex;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds a list of string values, optional per-value attributes,
 * and a size, flags and index.
 */
public class ValueList extends FilterNode {
    /**
     * Flags, size and index are stored as given and never interpreted here; sameAs compares them.
     */
    private int flags = 0;
    /**
     * Null until the first addValue or addAttribute; hasValues and matchesValue treat null like an
     * empty list.
     */
    private Vector values = null;
    private Hashtable attributes = null;
    private int size = 0;
    /**
     * -1 means no index has been set.
     */
    private int index = -1;

    /**
     * Returns the type code of this object.
     *
     * @return the type identifier (1)
     */
    @Override
    public int getType() {
        return 1;
    }

    /**
     * Returns the index value of this list.
     *
     * @return the index value, or -1 if not set
     */
    @Override
    public int getIndex() {
        return this.index;
    }

    /**
     * Sets the index value of this list.
     *
     * @param _index the index value
     */
    public void setIndex(int _index) {
        this.index = _index;
    }

    /**
     * Returns the size of this list.
     *
     * @return the size
     */
    public int getSize() {
        return this.size;
    }

    /**
     * Sets the size of this list.
     *
     * @param _size the size
     */
    public void setSize(int _size) {
        this.size = _size;
    }

    /**
     * Returns the flags for this list.
     *
     * @return the bitmask flags
     */
    public int getFlags() {
        return this.flags;
    }

    /**
     * Sets the flags for this list.
     *
     * @param _flags the bitmask flags
     */
    public void setFlags(int _flags) {
        this.flags = _flags;
    }

    /**
     * Adds a value to this list.
     *
     * @param value the value to add (may be null)
     */
    public void addValue(String value) {
        if (this.values == null) {
            this.values = new Vector();
        }
        this.values.add(value);
    }

    /**
     * Adds a value with an associated attribute.
     * <p>
     * The attribute is only stored if it is non-null and non-empty.
     * The value itself is always added to the value list.
     * </p>
     *
     * @param value the value to add
     * @param attr  the associated attribute (may be null or empty)
     */
    public void addAttribute(String value, String attr) {
        // The map is created even when attr turns out empty, so a map can exist with no entries.
        if (this.attributes == null) {
            this.attributes = new Hashtable();
        }
        // The value is appended before attr is checked, so it is always listed, and a repeated
        // value is appended again.
        addValue(value);
        if ((attr != null) && (attr.length() > 0)) {
            SeedGenerator.put(this.attributes, value, attr);
        }
    }

    /**
     * Returns the attribute associated with the given name.
     *
     * @param _name the attribute name
     * @return the attribute value, or an empty string if there are no attributes
     */
    public String getAttribute(String _name) {
        // The empty string comes back only when nothing is stored at all. Once any attribute
        // exists, an unknown name gets whatever the lookup returns.
        if ((this.attributes != null) && (SeedGenerator.size(this.attributes) > 0)) {
            return (String) SeedGenerator.get(this.attributes, _name);
        }
        return "";
    }

    /**
     * Returns {@code true} if this list is non-null and has one or more values.
     *
     * @return true if the list has values
     */
    public boolean hasValues() {
        return (this.values != null) && (this.values.size() > 0);
    }

    /**
     * Returns {@code true} if {@code value} is empty and matchesEmpty() is true,
     * or if the value is contained in this list or the list has no values.
     *
     * @param value the value to check
     * @return true if the value matches
     */
    public boolean matchesValue(String value) {
        // This is checked first, so an empty value matches even when it is not in the list.
        if (matchesEmpty() && (SettingsUtils.isEmpty(value))) {
            return true;
        } else if (hasValues()) {
            return this.values.indexOf(value) >= 0;
        }
        // A list with no values matches any value.
        return true;
    }

    /**
     * Tests whether this list is the same as the given node.
     *
     * @param other the node to compare
     * @return true if type, flags, size, index and value count match
     */
    @Override
    public boolean sameAs(FilterNode other) {
        boolean retVal = false;

        // The type code is checked before the cast below.
        if ((other.getType() == 1) && (super.sameAs(other))) {

            ValueList comp = (ValueList) other;
            Vector mv = this.values;
            Vector ov = comp.values;
            int ms = (mv != null) ? mv.size() : 0;
            int os = (ov != null) ? ov.size() : 0;

            // Only the value counts are compared, so ["a"] and ["b"] count as the same. Attributes
            // are not compared.
            retVal = ((this.flags == comp.flags) && (this.size == comp.size) && (this.index == comp.index) && (ms == os));

        }

        return retVal;
    }
}
