/*
 * Declares callbacks that receive results as codes, names and text through overloaded visit
 * methods, paired visitBegin and visitEnd calls, and a raw-bytes form with three strings and
 * flags.
 */
package AlraVex;

public interface ResultVisitor
{
  void visit(int code, String text);

  void visit(String name, int code, String text);

  void visitBegin(int code, String text);

  void visitEnd(int code, String text);

  void visit(String name, int code);

  void visit(int code, String first, String second);

  void visit(String name, int code, String text, int otherCode, String otherText, int[] values);

  void visit(String name, int code, String text, int otherCode, String otherText);

  void visit(String name, int code, String text, int otherCode, String otherText, int first, int second);

  void visit(byte[] data, String first, String second, String third, boolean[] flags);

  void visit(String text);
}
