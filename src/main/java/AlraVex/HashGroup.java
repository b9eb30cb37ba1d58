/*
 * Bundles four HashBuffer instances. The constructor creates each one empty and exposes it as a
 * public field.
 */
package AlraVex;

class HashGroup
{
    public HashBuffer primary;
    public HashBuffer secondary;
    public HashBuffer tertiary;
    public HashBuffer quaternary;

    public HashGroup()
    {
        this.primary = new HashBuffer();
        this.secondary = new HashBuffer();
        this.tertiary = new HashBuffer();
        this.quaternary = new HashBuffer();
    }
}
