// Stand-in for the platform's SupportedQueries: which kinds of query a repository runs. Its
// serialized form must match the values the bean descriptions carry.
package atg.repository.query;

import java.io.Serializable;

public class SupportedQueries implements Serializable {
  private static final long serialVersionUID = 0x15a1c91561aab9b4L;

  boolean mAndQuerySupported;
  boolean mComparisonQuerySupported;
  boolean mConstantQueryExpressionSupported;
  boolean mCountQueryExpressionSupported;
  boolean mElementAtQueryExpressionSupported;
  boolean mInFoldersQuerySupported;
  boolean mIncludesAllQuerySupported;
  boolean mIncludesAnyQuerySupported;
  boolean mIncludesItemQuerySupported;
  boolean mIncludesQuerySupported;
  boolean mIndexOfQueryExpressionSupported;
  boolean mIsNullQuerySupported;
  boolean mMatchIdQuerySupported;
  boolean mNotQuerySupported;
  boolean mOrQuerySupported;
  boolean mPatternMatchIgnoreCaseSupported;
  boolean mPatternMatchQuerySupported;
  boolean mPropertyOfExpressionQueryExpressionSupported;
  boolean mPropertyQueryExpressionSupported;
  boolean mReferencedByQuerySupported;
  boolean mTextSearchPropertySupported;
  boolean mTextSearchQuerySupported;
  boolean mUnconstrainedQuerySupported;
  String[] mTextSearchFormats;
}
