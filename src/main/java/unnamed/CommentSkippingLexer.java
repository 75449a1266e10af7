package unnamed;

/**
 * Lexer that skips whitespace as well as line and block comments.
 */
public final class CommentSkippingLexer extends Lexer {

  /**
   * Constructs a new lexer instance with the given input.
   *
   * @param content the source content to be tokenized
   */
  public CommentSkippingLexer(String content) {
    super(content);
  }

  // Peeks the kind of the next character after skipping whitespace and comments.
  @Override
  public byte peekKind() {
    String source = input();
    int indexAfterComments = skipIgnored();
    if (indexAfterComments < source.length() && indexAfterComments != -1) {
      pos = indexAfterComments;
      return CharKinds.kindOf(source.charAt(indexAfterComments));
    } else {
      // End of input or invalid position
      return 10;
    }
  }

  @Override
  public int skipIgnored() {
    int index = pos;
    // Check if the current position is invalid
    if (index == -1) {
      // -1 marks an error state and is passed back unchanged.
      return index;
    }
    String source = input();
    while (index < source.length()) {
      char currentChar = source.charAt(index);
      switch (currentChar) {
        case ' ': case '\n': case '\r': case '\t':
          index++;
          continue;
        case '/':
          // Check if this is the start of a comment
          if (index + 1 < source.length()) {
            char nextChar = source.charAt(index + 1);
            if (nextChar == '*') {
              int commentEnd = StringUtilsKt.indexOf(source, "*/", index + 2, false, 4, null);
              if (commentEnd != -1) {
                index = commentEnd + 2;
                continue;
              } else {
                pos = source.length();
                // For an unterminated block comment, pos moves to the end before the report, and
                // the report is expected not to return.
                Errors.report(this, "Expected end of the block comment: \"*/\", but had EOF instead", 0, null, 6, null);
                CoroutineIntrinsics2.unreachable();
                return 0;
              }
            } else if (nextChar == '/') {
              int commentEnd = StringUtilsKt.indexOfChar(source, '\n', index + 2, false, 4, null);
              if (commentEnd != -1) {
                // Index lands on the newline itself, which the next iteration skips as whitespace.
                index = commentEnd;
                continue;
              } else {
                index = source.length();
                continue;
              }
            }
          }
          // A '/' that starts no comment is significant and ends skipping.
          break;
        default:
          // Break the loop if the character is not ignorable or part of a comment
          break;
      }
      break;
    }
    pos = index;
    return index;
  }

  @Override
  public boolean nextMatches() {
    int indexAfterSkipping = skipIgnored();

    // Check if the index after skipping is within the input bounds and not an error state
    if (indexAfterSkipping < input().length() && indexAfterSkipping != -1) {
      char charAtIndex = input().charAt(indexAfterSkipping);
      return matches(charAtIndex);
    } else {
      // If the index is out of bounds or in an error state, return false
      return false;
    }
  }

  @Override
  public byte consumeKind() {
    String source = input();
    int index = skipIgnored();
    // Ensure the index is within the input's range and not indicating an error.
    if (index < source.length() && index != -1) {
      // Consumes the character, unlike peekKind.
      pos = index + 1;
      return CharKinds.kindOf(source.charAt(index));

    } else {
      return 10;
    }
  }

  @Override
  public void expectChar(char expectedChar) {
    String source = input();
    int index = skipIgnored();

    // Out of range or error state
    if (index >= source.length() || index == -1) {
      // When input is exhausted, pos becomes -1 before failing.
      pos = -1;
      failExpected(expectedChar);
    }
    char actualChar = source.charAt(index++);
    // pos advances past the character even when it does not match.
    pos = index;
    if (actualChar == expectedChar) {
      return;
    }
    failExpected(expectedChar);
  }
}
