/*
 * Base class for query nodes that produce rows through a RowWindow. setContext stores the node
 * context and asks the subclass for the window through createStrategy. readRows and nextRows then
 * hand that window to fetchRows and fetchRowsForward, so the window must exist, from setContext or
 * getWindow, before reading. getWindow may later replace it with a new or resized window, and the
 * child list is created on first use.
 */
package AlraVex;

import java.util.ArrayList;
import java.util.List;

public abstract class RowSourceNode extends QueryNode
{
  private RowWindow window;
  private List<ChildItem> children;
  private NodeContext context;

  RowSourceNode(ExpressionItem expression, String name, ItemNode owner)
  {
    super(name, owner);
    setExpression(expression);
  }

  protected abstract RowWindow createStrategy(NodeContext nodeContext)
    throws Exception;

  protected abstract RowBatch fetchRows(QueryContext queryContext, RowWindow rowWindow)
    throws Exception;

  protected abstract RowBatch fetchRowsForward(QueryContext queryContext, RowWindow rowWindow)
    throws Exception;

  protected NodeContext getContext()
  {
    return this.context;
  }

  /**
   * Creates the window when none exists and resizes it when the size differs; the result replaces
   * the window that readRows and nextRows use.
   */
  @Override
  protected RowWindow getWindow(int size, int hint)
  {
    if (this.window == null)
    {
      this.window = createWindow(size);
    }
    else if (this.window.getSize() != size)
    {
      this.window = RowWindow.resize(size, this.window);
    }
    return this.window;
  }

  @Override
  public int getCount()
  {
    // Until a window exists, the count comes from the superclass.
    return this.window != null ? this.window.getSize() : super.getCount();
  }

  /**
   * A null oldChild appends newChild. Otherwise the first child identical to oldChild (==, not
   * equals) is replaced, and no match leaves the list unchanged.
   */
  @Override
  public void replaceChild(ChildItem oldChild, ChildItem newChild)
  {
    List list = getChildren();
    if (oldChild == null)
    {
      list.add(newChild);
    }
    else
    {
      for (int i = 0; i < list.size(); i++)
      {
        ChildItem child = (ChildItem)list.get(i);
        if (child == oldChild)
        {
          list.set(i, newChild);
          break;
        }
      }
    }
  }

  @Override
  public List<ChildItem> getChildren()
  {
    if (this.children == null)
      this.children = new ArrayList();
    return this.children;
  }

  /**
   * A node with no children counts as complete.
   */
  @Override
  public boolean isComplete()
  {
    for (ItemNode child : getChildren())
    {
      if (!child.isComplete())
        return false;
    }
    return true;
  }

  @Override
  public void setContext(NodeContext nodeContext)
    throws Exception
  {
    this.context = nodeContext;
    this.window = createStrategy(nodeContext);
  }

  @Override
  protected RowBatch readRows(QueryContext queryContext)
    throws Exception
  {
    return fetchRows(queryContext, this.window);
  }

  @Override
  public RowBatch nextRows(QueryContext queryContext)
    throws Exception
  {
    return fetchRowsForward(queryContext, this.window);
  }
}
