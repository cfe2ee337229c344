// Stands in for com.iflytek.sparkchain.core.ast.ASTCallbacks of the iFlytek SparkChain SDK (not served): receives the results and errors that AST passes on.
package com.iflytek.sparkchain.core.ast;

public interface ASTCallbacks {
    void onResult(AST.ASTResult result, Object usrTag);

    void onError(AST.ASTError error, Object usrTag);
}
