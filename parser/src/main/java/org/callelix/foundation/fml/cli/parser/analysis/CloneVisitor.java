/*
 * Makes a deep copy of a parsed command tree by walking it with the node visitor. A caller passes
 * any node to the public clone(T), which calls apply so the case method for that node's runtime
 * class runs. Each branch-node case copies every child through clone(T) into locals and then
 * builds a new node of the same class from those copies. Each token case copies the token with its
 * own clone(). Results come back through the single clone field: setClone writes it at the end of
 * every case, and clone(T) reads it as soon as apply returns.
 */
package org.callelix.foundation.fml.cli.parser.analysis;

import java.util.ArrayList;
import java.util.List;

import org.callelix.foundation.fml.cli.parser.node.AAcosFuncFunction;
import org.callelix.foundation.fml.cli.parser.node.AActivateTaDirective;
import org.callelix.foundation.fml.cli.parser.node.AAddExprExpr2;
import org.callelix.foundation.fml.cli.parser.node.AAdditionalArg;
import org.callelix.foundation.fml.cli.parser.node.AAnd2ExprExpr3;
import org.callelix.foundation.fml.cli.parser.node.AAndExprExpr3;
import org.callelix.foundation.fml.cli.parser.node.AAsinFuncFunction;
import org.callelix.foundation.fml.cli.parser.node.AAssignationFmlCommand;
import org.callelix.foundation.fml.cli.parser.node.AAtanFuncFunction;
import org.callelix.foundation.fml.cli.parser.node.ABasicTypeReference;
import org.callelix.foundation.fml.cli.parser.node.ABindingPath;
import org.callelix.foundation.fml.cli.parser.node.ABindingTerm;
import org.callelix.foundation.fml.cli.parser.node.ACall;
import org.callelix.foundation.fml.cli.parser.node.ACallBinding;
import org.callelix.foundation.fml.cli.parser.node.ACastTerm;
import org.callelix.foundation.fml.cli.parser.node.ACdDirective;
import org.callelix.foundation.fml.cli.parser.node.ACharsValueTerm;
import org.callelix.foundation.fml.cli.parser.node.ACondExprExpr;
import org.callelix.foundation.fml.cli.parser.node.AConstantNumber;
import org.callelix.foundation.fml.cli.parser.node.AContextFmlCommand;
import org.callelix.foundation.fml.cli.parser.node.ACosFuncFunction;
import org.callelix.foundation.fml.cli.parser.node.ADecimalNumberNumber;
import org.callelix.foundation.fml.cli.parser.node.ADirectiveCommand;
import org.callelix.foundation.fml.cli.parser.node.ADivExprExpr3;
import org.callelix.foundation.fml.cli.parser.node.ADotPath;
import org.callelix.foundation.fml.cli.parser.node.ADotPathPath;
import org.callelix.foundation.fml.cli.parser.node.ADoubleDotPath;
import org.callelix.foundation.fml.cli.parser.node.ADoubleDotPathPath;
import org.callelix.foundation.fml.cli.parser.node.AEmptyListArgList;
import org.callelix.foundation.fml.cli.parser.node.AEnterDirective;
import org.callelix.foundation.fml.cli.parser.node.AEq2ExprExpr;
import org.callelix.foundation.fml.cli.parser.node.AEqExprExpr;
import org.callelix.foundation.fml.cli.parser.node.AExhaustiveResourcesDirective;
import org.callelix.foundation.fml.cli.parser.node.AExitDirective;
import org.callelix.foundation.fml.cli.parser.node.AExpFuncFunction;
import org.callelix.foundation.fml.cli.parser.node.AExpr2Expr;
import org.callelix.foundation.fml.cli.parser.node.AExpr3Expr2;
import org.callelix.foundation.fml.cli.parser.node.AExprFmlCommand;
import org.callelix.foundation.fml.cli.parser.node.AExprTerm;
import org.callelix.foundation.fml.cli.parser.node.AFalseConstant;
import org.callelix.foundation.fml.cli.parser.node.AFmlCommandCommand;
import org.callelix.foundation.fml.cli.parser.node.AFunctionTerm;
import org.callelix.foundation.fml.cli.parser.node.AGtExprExpr;
import org.callelix.foundation.fml.cli.parser.node.AGteExprExpr;
import org.callelix.foundation.fml.cli.parser.node.AHelpDirective;
import org.callelix.foundation.fml.cli.parser.node.AHistoryDirective;
import org.callelix.foundation.fml.cli.parser.node.AIdentifierBinding;
import org.callelix.foundation.fml.cli.parser.node.AIdentifierTypeReferencePath;
import org.callelix.foundation.fml.cli.parser.node.ALoadDirective;
import org.callelix.foundation.fml.cli.parser.node.ALogFuncFunction;
import org.callelix.foundation.fml.cli.parser.node.ALsDirective;
import org.callelix.foundation.fml.cli.parser.node.ALtExprExpr;
import org.callelix.foundation.fml.cli.parser.node.ALteExprExpr;
import org.callelix.foundation.fml.cli.parser.node.AModExprExpr3;
import org.callelix.foundation.fml.cli.parser.node.AMoreDirective;
import org.callelix.foundation.fml.cli.parser.node.AMultExprExpr3;
import org.callelix.foundation.fml.cli.parser.node.ANegativeTerm;
import org.callelix.foundation.fml.cli.parser.node.ANeqExprExpr;
import org.callelix.foundation.fml.cli.parser.node.ANonEmptyListArgList;
import org.callelix.foundation.fml.cli.parser.node.ANotExprExpr3;
import org.callelix.foundation.fml.cli.parser.node.ANullConstant;
import org.callelix.foundation.fml.cli.parser.node.ANumberTerm;
import org.callelix.foundation.fml.cli.parser.node.AObjectEnterDirective;
import org.callelix.foundation.fml.cli.parser.node.AObjectMoreDirective;
import org.callelix.foundation.fml.cli.parser.node.AOpenDirective;
import org.callelix.foundation.fml.cli.parser.node.AOr2ExprExpr2;
import org.callelix.foundation.fml.cli.parser.node.AOrExprExpr2;
import org.callelix.foundation.fml.cli.parser.node.AParameteredTypeReference;
import org.callelix.foundation.fml.cli.parser.node.APathPath;
import org.callelix.foundation.fml.cli.parser.node.APiConstant;
import org.callelix.foundation.fml.cli.parser.node.APlainMoreDirective;
import org.callelix.foundation.fml.cli.parser.node.APowerExprExpr3;
import org.callelix.foundation.fml.cli.parser.node.APreciseNumberNumber;
import org.callelix.foundation.fml.cli.parser.node.APwdDirective;
import org.callelix.foundation.fml.cli.parser.node.AQuitDirective;
import org.callelix.foundation.fml.cli.parser.node.ARcResourcesDirective;
import org.callelix.foundation.fml.cli.parser.node.AResourceEnterDirective;
import org.callelix.foundation.fml.cli.parser.node.AResourceMoreDirective;
import org.callelix.foundation.fml.cli.parser.node.AResourcesDirective;
import org.callelix.foundation.fml.cli.parser.node.AScientificNotationNumberNumber;
import org.callelix.foundation.fml.cli.parser.node.AServiceDirective;
import org.callelix.foundation.fml.cli.parser.node.AServicesDirective;
import org.callelix.foundation.fml.cli.parser.node.ASinFuncFunction;
import org.callelix.foundation.fml.cli.parser.node.ASqrtFuncFunction;
import org.callelix.foundation.fml.cli.parser.node.AStringValueTerm;
import org.callelix.foundation.fml.cli.parser.node.ASubExprExpr2;
import org.callelix.foundation.fml.cli.parser.node.ATaRcResourcesDirective;
import org.callelix.foundation.fml.cli.parser.node.ATaResourcesDirective;
import org.callelix.foundation.fml.cli.parser.node.ATail1Binding;
import org.callelix.foundation.fml.cli.parser.node.ATail2Binding;
import org.callelix.foundation.fml.cli.parser.node.ATailTypeReferencePath;
import org.callelix.foundation.fml.cli.parser.node.ATanFuncFunction;
import org.callelix.foundation.fml.cli.parser.node.ATermExpr3;
import org.callelix.foundation.fml.cli.parser.node.ATrueConstant;
import org.callelix.foundation.fml.cli.parser.node.ATypeReferenceAdditionalArg;
import org.callelix.foundation.fml.cli.parser.node.ATypeReferenceArgList;
import org.callelix.foundation.fml.cli.parser.node.EOF;
import org.callelix.foundation.fml.cli.parser.node.Node;
import org.callelix.foundation.fml.cli.parser.node.PAdditionalArg;
import org.callelix.foundation.fml.cli.parser.node.PArgList;
import org.callelix.foundation.fml.cli.parser.node.PBinding;
import org.callelix.foundation.fml.cli.parser.node.PCall;
import org.callelix.foundation.fml.cli.parser.node.PCommand;
import org.callelix.foundation.fml.cli.parser.node.PConstant;
import org.callelix.foundation.fml.cli.parser.node.PDirective;
import org.callelix.foundation.fml.cli.parser.node.PEnterDirective;
import org.callelix.foundation.fml.cli.parser.node.PExpr;
import org.callelix.foundation.fml.cli.parser.node.PExpr2;
import org.callelix.foundation.fml.cli.parser.node.PExpr3;
import org.callelix.foundation.fml.cli.parser.node.PFmlCommand;
import org.callelix.foundation.fml.cli.parser.node.PFunction;
import org.callelix.foundation.fml.cli.parser.node.PMoreDirective;
import org.callelix.foundation.fml.cli.parser.node.PNumber;
import org.callelix.foundation.fml.cli.parser.node.PPath;
import org.callelix.foundation.fml.cli.parser.node.PResourcesDirective;
import org.callelix.foundation.fml.cli.parser.node.PTerm;
import org.callelix.foundation.fml.cli.parser.node.PTypeReference;
import org.callelix.foundation.fml.cli.parser.node.PTypeReferenceAdditionalArg;
import org.callelix.foundation.fml.cli.parser.node.PTypeReferenceArgList;
import org.callelix.foundation.fml.cli.parser.node.PTypeReferencePath;
import org.callelix.foundation.fml.cli.parser.node.Start;
import org.callelix.foundation.fml.cli.parser.node.TAcos;
import org.callelix.foundation.fml.cli.parser.node.TActivate;
import org.callelix.foundation.fml.cli.parser.node.TAnd;
import org.callelix.foundation.fml.cli.parser.node.TAnd2;
import org.callelix.foundation.fml.cli.parser.node.TAsin;
import org.callelix.foundation.fml.cli.parser.node.TAssign;
import org.callelix.foundation.fml.cli.parser.node.TAtan;
import org.callelix.foundation.fml.cli.parser.node.TBlank;
import org.callelix.foundation.fml.cli.parser.node.TCd;
import org.callelix.foundation.fml.cli.parser.node.TCharsValue;
import org.callelix.foundation.fml.cli.parser.node.TComma;
import org.callelix.foundation.fml.cli.parser.node.TContext;
import org.callelix.foundation.fml.cli.parser.node.TCos;
import org.callelix.foundation.fml.cli.parser.node.TDecimalNumber;
import org.callelix.foundation.fml.cli.parser.node.TDiv;
import org.callelix.foundation.fml.cli.parser.node.TDollar;
import org.callelix.foundation.fml.cli.parser.node.TDot;
import org.callelix.foundation.fml.cli.parser.node.TDoubleDot;
import org.callelix.foundation.fml.cli.parser.node.TElseToken;
import org.callelix.foundation.fml.cli.parser.node.TEnter;
import org.callelix.foundation.fml.cli.parser.node.TEq;
import org.callelix.foundation.fml.cli.parser.node.TEq2;
import org.callelix.foundation.fml.cli.parser.node.TExit;
import org.callelix.foundation.fml.cli.parser.node.TExp;
import org.callelix.foundation.fml.cli.parser.node.TFalse;
import org.callelix.foundation.fml.cli.parser.node.TGt;
import org.callelix.foundation.fml.cli.parser.node.TGte;
import org.callelix.foundation.fml.cli.parser.node.THelp;
import org.callelix.foundation.fml.cli.parser.node.THistory;
import org.callelix.foundation.fml.cli.parser.node.TIdentifier;
import org.callelix.foundation.fml.cli.parser.node.TIfToken;
import org.callelix.foundation.fml.cli.parser.node.TLPar;
import org.callelix.foundation.fml.cli.parser.node.TLoad;
import org.callelix.foundation.fml.cli.parser.node.TLog;
import org.callelix.foundation.fml.cli.parser.node.TLs;
import org.callelix.foundation.fml.cli.parser.node.TLt;
import org.callelix.foundation.fml.cli.parser.node.TLte;
import org.callelix.foundation.fml.cli.parser.node.TMinus;
import org.callelix.foundation.fml.cli.parser.node.TMinusR;
import org.callelix.foundation.fml.cli.parser.node.TMod;
import org.callelix.foundation.fml.cli.parser.node.TMore;
import org.callelix.foundation.fml.cli.parser.node.TMult;
import org.callelix.foundation.fml.cli.parser.node.TNeq;
import org.callelix.foundation.fml.cli.parser.node.TNot;
import org.callelix.foundation.fml.cli.parser.node.TNull;
import org.callelix.foundation.fml.cli.parser.node.TOpen;
import org.callelix.foundation.fml.cli.parser.node.TOr;
import org.callelix.foundation.fml.cli.parser.node.TOr2;
import org.callelix.foundation.fml.cli.parser.node.TPi;
import org.callelix.foundation.fml.cli.parser.node.TPlus;
import org.callelix.foundation.fml.cli.parser.node.TPower;
import org.callelix.foundation.fml.cli.parser.node.TPreciseNumber;
import org.callelix.foundation.fml.cli.parser.node.TPwd;
import org.callelix.foundation.fml.cli.parser.node.TQuit;
import org.callelix.foundation.fml.cli.parser.node.TRPar;
import org.callelix.foundation.fml.cli.parser.node.TResourceUri;
import org.callelix.foundation.fml.cli.parser.node.TResources;
import org.callelix.foundation.fml.cli.parser.node.TScientificNotationNumber;
import org.callelix.foundation.fml.cli.parser.node.TService;
import org.callelix.foundation.fml.cli.parser.node.TServices;
import org.callelix.foundation.fml.cli.parser.node.TSin;
import org.callelix.foundation.fml.cli.parser.node.TSqrt;
import org.callelix.foundation.fml.cli.parser.node.TStringValue;
import org.callelix.foundation.fml.cli.parser.node.TTan;
import org.callelix.foundation.fml.cli.parser.node.TTrue;

/**
 * One instance holds one result in progress in its clone field, so it must not serve two copy
 * operations at once from different threads. Calls made one after another can reuse it, because
 * each case writes the field before clone(T) reads it. Subclasses can override fireClone to
 * receive every original and copy pair, children before their parent.
 */
@SuppressWarnings("nls")
public class CloneVisitor extends AnalysisAdapter {
    // Result of the most recent case method, picked up by clone(T)
    private Object clone;

    /**
     * Copies list-valued children, such as the extra arguments of an argument list or the extra
     * type arguments of a type argument list. A null list gives null and an empty list gives a new
     * empty list. Order and size are kept. A null element stays null, because clone(T) returns
     * null for it. For example, [a, b] becomes [a', b'], where each copy comes from a full
     * recursive walk of its element.
     */
    private <T extends Node> List<T> clone(final List<T> in) {
        if (in == null) {
            return null;
        }
        // The result is a new list sized to match the input, so later changes to it leave the
        // source node's list untouched.
        final List<T> out = new ArrayList<>(in.size());
        // Each element's copy is taken from the shared field right after that element's own walk,
        // before the next element's walk writes over the field.
        for (final T node : in) {
            out.add(clone(node));
        }
        return out;
    }

    /**
     * Entry point for callers. It accepts a root or an inner node and returns a copy of that whole
     * subtree, typed as the argument's static type. A null argument returns null without touching
     * the shared field, so a null child in the source stays null in the copy.
     */
    public <T extends Node> T clone(final T node) {
        if (node == null) {
            return null;
        }
        // apply dispatches to the case method for the node's runtime class. That case copies all
        // children first, and each child copy writes the field. The case then ends with setClone
        // for the node itself, so when apply returns the field holds this node's copy and not a
        // child's.
        node.apply(this);
        // The unchecked cast holds because every case below stores a node of the same class as the
        // one it visits: caseTDot stores a TDot, caseStart stores a Start, and caseEOF stores an
        // EOF. An override that stored a different class would surface as a ClassCastException at
        // the caller.
        return (T) clone;
    }

    /**
     * Must be the last step of every case method. Any clone(T) call made after it would replace
     * the field with a child's copy, and clone(T) would then return the wrong node.
     */
    private <T extends Node> void setClone(final T prev, final T repl) {
        clone = repl;
        // Children reach setClone before their parent, so fireClone sees pairs in post-order. For
        // an ACall whose argument list is an AEmptyListArgList, the pairs arrive as the identifier
        // token, the left parenthesis token, the right parenthesis token, the argument list, and
        // last the ACall.
        fireClone(prev, repl);
    }

    // Hook for subclasses to observe each original/copy pair
    protected <T extends Node> void fireClone(final T prev, final T repl) {
    }

    @Override
    public void defaultCase(final Node node) {
        // Reached when dispatch finds no override in this class for the node. Throwing stops the
        // copy. Otherwise clone(T) would return whatever copy the field still held from an earlier
        // node.
        throw new IllegalStateException();
    }

    @Override
    public void caseTDot(final TDot node) {
        // Tokens have no child nodes, so a token is copied with its own clone() rather than by
        // recursion. The cast narrows that call's result back to TDot so setClone gets matching
        // types.
        setClone(node, (TDot) node.clone());
    }

    @Override
    public void caseAAtanFuncFunction(final AAtanFuncFunction node) {
        // Children are copied in the order of the constructor's parameters and held in locals
        // before the new node is built. Reading the shared field only once, at the end, would
        // return just the last child's copy.
        final TAtan _Atan_ = clone(node.getAtan());
        final TLPar _LPar_ = clone(node.getLPar());
        final PExpr2 _Expr2_ = clone(node.getExpr2());
        final TRPar _RPar_ = clone(node.getRPar());
        // The new node receives only copies, so the source tree and the result are separate
        // objects and a change to one does not show in the other.
        setClone(node, new AAtanFuncFunction(_Atan_, _LPar_, _Expr2_, _RPar_));
    }

    @Override
    public void caseAPiConstant(final APiConstant node) {
        final TPi _Pi_ = clone(node.getPi());
        // A wrapper with one token child costs two setClone calls: first the token, then the
        // wrapper built around the token's copy. The field ends up holding the wrapper.
        setClone(node, new APiConstant(_Pi_));
    }

    @Override
    public void caseTComma(final TComma node) {
        // Same token pattern as caseTDot. There is nothing to recurse into, so fireClone gets
        // exactly one pair for this node.
        setClone(node, (TComma) node.clone());
    }

    @Override
    public void caseARcResourcesDirective(final ARcResourcesDirective node) {
        final TResources _Resources_ = clone(node.getResources());
        final TMult _Mult_ = clone(node.getMult());
        final TResourceUri _ResourceCenter_ = clone(node.getResourceCenter());
        // Three children are copied left to right and placed in the same slots of the new node. If
        // any getter returns null, clone(T) hands null on to the constructor unchanged.
        setClone(node, new ARcResourcesDirective(_Resources_, _Mult_, _ResourceCenter_));
    }

    @Override
    public void caseATypeReferenceArgList(final ATypeReferenceArgList node) {
        final TLt _Lt_ = clone(node.getLt());
        final PTypeReference _TypeReference_ = clone(node.getTypeReference());
        // The extra type arguments go through the list overload. For a type argument list with
        // three type references, the first is in TypeReference and the other two are in this list,
        // each an ATypeReferenceAdditionalArg with its own comma token, so the copied list has
        // size two.
        final List<PTypeReferenceAdditionalArg> _TypeReferenceAdditionalArgs_ = clone(node.getTypeReferenceAdditionalArgs());
        final TGt _Gt_ = clone(node.getGt());
        // Arguments go to the constructor in the getters' order: opening token, first type
        // reference, extra arguments, closing token.
        setClone(node, new ATypeReferenceArgList(_Lt_, _TypeReference_, _TypeReferenceAdditionalArgs_, _Gt_));
    }

    @Override
    public void caseAServicesDirective(final AServicesDirective node) {
        final TServices _Services_ = clone(node.getServices());
        // The directive and its keyword token are separate nodes, so copying it fires two pairs,
        // the token first.
        setClone(node, new AServicesDirective(_Services_));
    }

    @Override
    public void caseADecimalNumberNumber(final ADecimalNumberNumber node) {
        final TDecimalNumber _DecimalNumber_ = clone(node.getDecimalNumber());
        // The number node's constructor takes only this token, so copying the token is all it
        // takes to rebuild the node.
        setClone(node, new ADecimalNumberNumber(_DecimalNumber_));
    }

    @Override
    public void caseAOpenDirective(final AOpenDirective node) {
        final TOpen _Open_ = clone(node.getOpen());
        // The path child is itself a tree. ADotPathPath, ADoubleDotPathPath and APathPath each
        // hold a further PPath, so this single call can walk a chain of any length before it
        // returns.
        final PPath _Path_ = clone(node.getPath());
        setClone(node, new AOpenDirective(_Open_, _Path_));
    }

    @Override
    public void caseAExpr2Expr(final AExpr2Expr node) {
        // A chain node like this adds a tree level but no tokens. Copying it still walks its
        // PExpr2 child fully, so the copy keeps the same depth. For example, an AExpr2Expr over an
        // AExpr3Expr2 over an ATermExpr3 yields three new wrapper nodes plus the copies below
        // them.
        final PExpr2 _Expr2_ = clone(node.getExpr2());
        setClone(node, new AExpr2Expr(_Expr2_));
    }

    @Override
    public void caseAHistoryDirective(final AHistoryDirective node) {
        final THistory _History_ = clone(node.getHistory());
        setClone(node, new AHistoryDirective(_History_));
    }

    @Override
    public void caseTDiv(final TDiv node) {
        // TDiv appears in ADivExprExpr3, ADotPathPath, ADoubleDotPathPath and APathPath. Each
        // occurrence is its own token object and gets its own copy here.
        setClone(node, (TDiv) node.clone());
    }

    @Override
    public void caseAFmlCommandCommand(final AFmlCommandCommand node) {
        // Dispatch on the command child's runtime class reaches caseAAssignationFmlCommand,
        // caseAExprFmlCommand or caseAContextFmlCommand when it is one of those kinds, and any of
        // them finishes before this wrapper is built.
        final PFmlCommand _FmlCommand_ = clone(node.getFmlCommand());
        setClone(node, new AFmlCommandCommand(_FmlCommand_));
    }

    @Override
    public void caseAPreciseNumberNumber(final APreciseNumberNumber node) {
        final TPreciseNumber _PreciseNumber_ = clone(node.getPreciseNumber());
        setClone(node, new APreciseNumberNumber(_PreciseNumber_));
    }

    @Override
    public void caseTResources(final TResources node) {
        // Each of the resources directive variants below holds a TResources as its first child,
        // and each occurrence is copied through this case.
        setClone(node, (TResources) node.clone());
    }

    @Override
    public void caseTBlank(final TBlank node) {
        // With a case of its own, a blank token met during a walk is copied rather than reaching
        // defaultCase and throwing.
        setClone(node, (TBlank) node.clone());
    }

    @Override
    public void caseAIdentifierBinding(final AIdentifierBinding node) {
        // Tail bindings recurse through their PBinding child. The recursion ends at a node like
        // this one, whose only child is a token.
        final TIdentifier _Identifier_ = clone(node.getIdentifier());
        setClone(node, new AIdentifierBinding(_Identifier_));
    }

    @Override
    public void caseTTrue(final TTrue node) {
        // The boolean and null constant nodes wrap tokens like this one, so copying a constant
        // term goes through a token case first.
        setClone(node, (TTrue) node.clone());
    }

    @Override
    public void caseAEmptyListArgList(final AEmptyListArgList node) {
        final TLPar _LPar_ = clone(node.getLPar());
        final TRPar _RPar_ = clone(node.getRPar());
        // An empty argument list has no expression children. Copying it takes exactly three
        // setClone calls: two for the tokens, then one for the list node.
        setClone(node, new AEmptyListArgList(_LPar_, _RPar_));
    }

    @Override
    public void caseANeqExprExpr(final ANeqExprExpr node) {
        // Left is typed PExpr and Right PExpr2. The locals keep those static types, so the
        // constructor accepts them without casts.
        final PExpr _Left_ = clone(node.getLeft());
        final TNeq _Neq_ = clone(node.getNeq());
        final PExpr2 _Right_ = clone(node.getRight());
        setClone(node, new ANeqExprExpr(_Left_, _Neq_, _Right_));
    }

    @Override
    public void caseADirectiveCommand(final ADirectiveCommand node) {
        // Dispatch on the directive child reaches one of the directive cases in this class, for
        // example caseACdDirective or caseAServiceDirective, before this wrapper is rebuilt.
        final PDirective _Directive_ = clone(node.getDirective());
        setClone(node, new ADirectiveCommand(_Directive_));
    }

    @Override
    public void caseTExp(final TExp node) {
        setClone(node, (TExp) node.clone());
    }

    @Override
    public void caseALteExprExpr(final ALteExprExpr node) {
        // The left operand, the operator token and the right operand are copied in that order,
        // which is also the order in which fireClone sees their subtrees finish.
        final PExpr _Left_ = clone(node.getLeft());
        final TLte _Lte_ = clone(node.getLte());
        final PExpr2 _Right_ = clone(node.getRight());
        setClone(node, new ALteExprExpr(_Left_, _Lte_, _Right_));
    }

    @Override
    public void caseADotPathPath(final ADotPathPath node) {
        // For example, an ADotPathPath whose Path is an ADotPath yields these pairs: the outer dot
        // token, the TDiv, the inner dot token, the inner ADotPath, and then this node.
        final TDot _Dot_ = clone(node.getDot());
        final TDiv _Div_ = clone(node.getDiv());
        final PPath _Path_ = clone(node.getPath());
        setClone(node, new ADotPathPath(_Dot_, _Div_, _Path_));
    }

    @Override
    public void caseTEnter(final TEnter node) {
        setClone(node, (TEnter) node.clone());
    }

    @Override
    public void caseTSin(final TSin node) {
        setClone(node, (TSin) node.clone());
    }

    @Override
    public void caseTServices(final TServices node) {
        setClone(node, (TServices) node.clone());
    }

    @Override
    public void caseAStringValueTerm(final AStringValueTerm node) {
        // The term's content is held in its single token, and the token's own clone() supplies the
        // copy.
        final TStringValue _StringValue_ = clone(node.getStringValue());
        setClone(node, new AStringValueTerm(_StringValue_));
    }

    @Override
    public void caseACall(final ACall node) {
        // The identifier is copied before the argument list. Each clone(T) call reads its result
        // at once, so this order does not affect correctness, but it does set the order of
        // fireClone pairs.
        final TIdentifier _Identifier_ = clone(node.getIdentifier());
        final PArgList _ArgList_ = clone(node.getArgList());
        setClone(node, new ACall(_Identifier_, _ArgList_));
    }

    @Override
    public void caseTMore(final TMore node) {
        // TMore is the first child of APlainMoreDirective, AResourceMoreDirective and
        // AObjectMoreDirective, so all three variants pass through this case.
        setClone(node, (TMore) node.clone());
    }

    @Override
    public void caseAPlainMoreDirective(final APlainMoreDirective node) {
        // The plain variant has only the keyword token. Its siblings add a flag token with a URI
        // token, or a binding.
        final TMore _More_ = clone(node.getMore());
        setClone(node, new APlainMoreDirective(_More_));
    }

    @Override
    public void caseAAndExprExpr3(final AAndExprExpr3 node) {
        // Left is a PExpr3 and can hold further operator nodes, while Right is a PTerm, so the
        // right operand is copied through the term cases.
        final PExpr3 _Left_ = clone(node.getLeft());
        final TAnd _And_ = clone(node.getAnd());
        final PTerm _Right_ = clone(node.getRight());
        setClone(node, new AAndExprExpr3(_Left_, _And_, _Right_));
    }

    @Override
    public void caseTOr(final TOr node) {
        setClone(node, (TOr) node.clone());
    }

    @Override
    public void caseTDecimalNumber(final TDecimalNumber node) {
        // A leaf case. A number nested anywhere in an expression ends its part of the walk here or
        // in one of the other number token cases.
        setClone(node, (TDecimalNumber) node.clone());
    }

    @Override
    public void caseTIfToken(final TIfToken node) {
        setClone(node, (TIfToken) node.clone());
    }

    @Override
    public void caseAOrExprExpr2(final AOrExprExpr2 node) {
        // Same three-step pattern as the other binary nodes: left subtree, operator token, right
        // subtree, then the new node.
        final PExpr2 _Left_ = clone(node.getLeft());
        final TOr _Or_ = clone(node.getOr());
        final PExpr3 _Right_ = clone(node.getRight());
        setClone(node, new AOrExprExpr2(_Left_, _Or_, _Right_));
    }

    @Override
    public void caseTLog(final TLog node) {
        setClone(node, (TLog) node.clone());
    }

    @Override
    public void caseTScientificNotationNumber(final TScientificNotationNumber node) {
        setClone(node, (TScientificNotationNumber) node.clone());
    }

    @Override
    public void caseANullConstant(final ANullConstant node) {
        // The constant node is distinct from its TNull token. Copying it produces two new objects,
        // and two pairs reach fireClone.
        final TNull _Null_ = clone(node.getNull());
        setClone(node, new ANullConstant(_Null_));
    }

    @Override
    public void caseAScientificNotationNumberNumber(final AScientificNotationNumberNumber node) {
        // The scientific notation number token goes through its own token case and is then wrapped
        // again in a new number node.
        final TScientificNotationNumber _ScientificNotationNumber_ = clone(node.getScientificNotationNumber());
        setClone(node, new AScientificNotationNumberNumber(_ScientificNotationNumber_));
    }

    @Override
    public void caseTAnd2(final TAnd2 node) {
        setClone(node, (TAnd2) node.clone());
    }

    @Override
    public void caseTExit(final TExit node) {
        setClone(node, (TExit) node.clone());
    }

    @Override
    public void caseTOr2(final TOr2 node) {
        setClone(node, (TOr2) node.clone());
    }

    @Override
    public void caseANotExprExpr3(final ANotExprExpr3 node) {
        // This operator node puts the token before its operand, unlike the binary cases. The
        // copies are taken in that same parameter order.
        final TNot _Not_ = clone(node.getNot());
        final PTerm _Term_ = clone(node.getTerm());
        setClone(node, new ANotExprExpr3(_Not_, _Term_));
    }

    @Override
    public void caseTLs(final TLs node) {
        setClone(node, (TLs) node.clone());
    }

    @Override
    public void caseATail2Binding(final ATail2Binding node) {
        // The head of this tail binding is a PCall, whose whole argument list is copied before the
        // dot and the rest of the chain. For a call followed by an identifier binding, the pairs
        // come out as the call's parts, the call, the dot, the AIdentifierBinding, and then this
        // node.
        final PCall _Call_ = clone(node.getCall());
        final TDot _Dot_ = clone(node.getDot());
        final PBinding _Binding_ = clone(node.getBinding());
        setClone(node, new ATail2Binding(_Call_, _Dot_, _Binding_));
    }

    @Override
    public void caseATailTypeReferencePath(final ATailTypeReferencePath node) {
        // Type paths nest the same way as bindings: an identifier and a dot, followed by a further
        // PTypeReferencePath copied recursively. The chain ends at an
        // AIdentifierTypeReferencePath.
        final TIdentifier _Identifier_ = clone(node.getIdentifier());
        final TDot _Dot_ = clone(node.getDot());
        final PTypeReferencePath _TypeReferencePath_ = clone(node.getTypeReferencePath());
        setClone(node, new ATailTypeReferencePath(_Identifier_, _Dot_, _TypeReferencePath_));
    }

    @Override
    public void caseTAsin(final TAsin node) {
        setClone(node, (TAsin) node.clone());
    }

    @Override
    public void caseAAdditionalArg(final AAdditionalArg node) {
        // Each element of an ANonEmptyListArgList's extra-argument list is one of these nodes,
        // with its own comma token. Two extra arguments therefore give two separate comma copies.
        final TComma _Comma_ = clone(node.getComma());
        final PExpr _Expr_ = clone(node.getExpr());
        setClone(node, new AAdditionalArg(_Comma_, _Expr_));
    }

    @Override
    public void caseAResourceMoreDirective(final AResourceMoreDirective node) {
        final TMore _More_ = clone(node.getMore());
        // Three token children, so no recursion below this level. The three token cases run in
        // order before the directive is rebuilt.
        final TMinusR _MinusR_ = clone(node.getMinusR());
        final TResourceUri _ResourceUri_ = clone(node.getResourceUri());
        setClone(node, new AResourceMoreDirective(_More_, _MinusR_, _ResourceUri_));
    }

    @Override
    public void caseATermExpr3(final ATermExpr3 node) {
        final PTerm _Term_ = clone(node.getTerm());
        setClone(node, new ATermExpr3(_Term_));
    }

    @Override
    public void caseACondExprExpr(final ACondExprExpr node) {
        // With five children, this is the widest node in the class. Every child is copied before
        // the constructor runs, and a null child is passed on as null.
        final PExpr _Condition_ = clone(node.getCondition());
        final TIfToken _IfToken_ = clone(node.getIfToken());
        final PExpr2 _Then_ = clone(node.getThen());
        final TElseToken _ElseToken_ = clone(node.getElseToken());
        final PExpr2 _Else_ = clone(node.getElse());
        setClone(node, new ACondExprExpr(_Condition_, _IfToken_, _Then_, _ElseToken_, _Else_));
    }

    @Override
    public void caseAExpr3Expr2(final AExpr3Expr2 node) {
        // One of the chain nodes that link expression levels. Its single PExpr3 child can hold any
        // operator nodes from caseAMultExprExpr3 or caseAPowerExprExpr3 and their peers.
        final PExpr3 _Expr3_ = clone(node.getExpr3());
        setClone(node, new AExpr3Expr2(_Expr3_));
    }

    @Override
    public void caseACastTerm(final ACastTerm node) {
        // The cast's type reference is a tree of its own, either an ABasicTypeReference or an
        // AParameteredTypeReference. It is fully copied before the operand term that follows it.
        final TLPar _LPar_ = clone(node.getLPar());
        final PTypeReference _TypeReference_ = clone(node.getTypeReference());
        final TRPar _RPar_ = clone(node.getRPar());
        final PTerm _Term_ = clone(node.getTerm());
        setClone(node, new ACastTerm(_LPar_, _TypeReference_, _RPar_, _Term_));
    }

    @Override
    public void caseABasicTypeReference(final ABasicTypeReference node) {
        // The type path may be an ATailTypeReferencePath, so this call can walk a chain of
        // identifiers and dots before it returns.
        final TDollar _Dollar_ = clone(node.getDollar());
        final PTypeReferencePath _TypeReferencePath_ = clone(node.getTypeReferencePath());
        setClone(node, new ABasicTypeReference(_Dollar_, _TypeReferencePath_));
    }

    @Override
    public void caseTAcos(final TAcos node) {
        setClone(node, (TAcos) node.clone());
    }

    @Override
    public void caseTEq2(final TEq2 node) {
        setClone(node, (TEq2) node.clone());
    }

    @Override
    public void caseAQuitDirective(final AQuitDirective node) {
        final TQuit _Quit_ = clone(node.getQuit());
        setClone(node, new AQuitDirective(_Quit_));
    }

    @Override
    public void caseALogFuncFunction(final ALogFuncFunction node) {
        // All of the single-argument function nodes share this four-child shape: function token,
        // opening parenthesis, PExpr2 argument and closing parenthesis. The argument subtree is
        // the only part that recurses.
        final TLog _Log_ = clone(node.getLog());
        final TLPar _LPar_ = clone(node.getLPar());
        final PExpr2 _Expr2_ = clone(node.getExpr2());
        final TRPar _RPar_ = clone(node.getRPar());
        setClone(node, new ALogFuncFunction(_Log_, _LPar_, _Expr2_, _RPar_));
    }

    @Override
    public void caseADoubleDotPathPath(final ADoubleDotPathPath node) {
        // Mirrors caseADotPathPath, with a TDoubleDot token in place of TDot.
        final TDoubleDot _DoubleDot_ = clone(node.getDoubleDot());
        final TDiv _Div_ = clone(node.getDiv());
        final PPath _Path_ = clone(node.getPath());
        setClone(node, new ADoubleDotPathPath(_DoubleDot_, _Div_, _Path_));
    }

    @Override
    public void caseANonEmptyListArgList(final ANonEmptyListArgList node) {
        // The first argument is held apart from the rest. For a list of three arguments, Expr
        // holds the first and AdditionalArgs holds two AAdditionalArg nodes, which the list
        // overload copies into a new list of size two.
        final TLPar _LPar_ = clone(node.getLPar());
        final PExpr _Expr_ = clone(node.getExpr());
        final List<PAdditionalArg> _AdditionalArgs_ = clone(node.getAdditionalArgs());
        final TRPar _RPar_ = clone(node.getRPar());
        // The new node gets the new list object, not the source's list, so changes to either list
        // of arguments after copying stay separate.
        setClone(node, new ANonEmptyListArgList(_LPar_, _Expr_, _AdditionalArgs_, _RPar_));
    }

    @Override
    public void caseStart(final Start node) {
        // Start is the root of the tree, so passing a Start to clone(T) copies everything from the
        // command down to the end marker.
        final PCommand _PCommand_ = clone(node.getPCommand());
        // caseEOF builds a fresh end marker rather than calling clone() as the other token cases
        // do.
        final EOF _EOF_ = clone(node.getEOF());
        setClone(node, new Start(_PCommand_, _EOF_));
    }

    @Override
    public void caseTAssign(final TAssign node) {
        setClone(node, (TAssign) node.clone());
    }

    @Override
    public void caseASqrtFuncFunction(final ASqrtFuncFunction node) {
        final TSqrt _Sqrt_ = clone(node.getSqrt());
        final TLPar _LPar_ = clone(node.getLPar());
        final PExpr2 _Expr2_ = clone(node.getExpr2());
        final TRPar _RPar_ = clone(node.getRPar());
        setClone(node, new ASqrtFuncFunction(_Sqrt_, _LPar_, _Expr2_, _RPar_));
    }

    @Override
    public void caseAOr2ExprExpr2(final AOr2ExprExpr2 node) {
        // Same shape as caseAOrExprExpr2, but with a TOr2 token. The two are different node
        // classes, so each has its own case.
        final PExpr2 _Left_ = clone(node.getLeft());
        final TOr2 _Or2_ = clone(node.getOr2());
        final PExpr3 _Right_ = clone(node.getRight());
        setClone(node, new AOr2ExprExpr2(_Left_, _Or2_, _Right_));
    }

    @Override
    public void caseTActivate(final TActivate node) {
        setClone(node, (TActivate) node.clone());
    }

    @Override
    public void caseAMultExprExpr3(final AMultExprExpr3 node) {
        // In this and the other PExpr3 operator cases, the left side can nest further operator
        // nodes while the right side is a single PTerm subtree.
        final PExpr3 _Left_ = clone(node.getLeft());
        final TMult _Mult_ = clone(node.getMult());
        final PTerm _Right_ = clone(node.getRight());
        setClone(node, new AMultExprExpr3(_Left_, _Mult_, _Right_));
    }

    @Override
    public void caseASinFuncFunction(final ASinFuncFunction node) {
        final TSin _Sin_ = clone(node.getSin());
        final TLPar _LPar_ = clone(node.getLPar());
        final PExpr2 _Expr2_ = clone(node.getExpr2());
        final TRPar _RPar_ = clone(node.getRPar());
        setClone(node, new ASinFuncFunction(_Sin_, _LPar_, _Expr2_, _RPar_));
    }

    @Override
    public void caseAResourcesDirective(final AResourcesDirective node) {
        // The inner PResourcesDirective's runtime class selects among the resources cases in this
        // class. For example, caseATaRcResourcesDirective handles the variant with three token
        // children.
        final PResourcesDirective _ResourcesDirective_ = clone(node.getResourcesDirective());
        setClone(node, new AResourcesDirective(_ResourcesDirective_));
    }

    @Override
    public void caseAPowerExprExpr3(final APowerExprExpr3 node) {
        final PExpr3 _Left_ = clone(node.getLeft());
        final TPower _Power_ = clone(node.getPower());
        final PTerm _Right_ = clone(node.getRight());
        // The power operator follows the same copy order as multiplication and division: left,
        // token, right.
        setClone(node, new APowerExprExpr3(_Left_, _Power_, _Right_));
    }

    @Override
    public void caseAAddExprExpr2(final AAddExprExpr2 node) {
        final PExpr2 _Left_ = clone(node.getLeft());
        final TPlus _Plus_ = clone(node.getPlus());
        final PExpr3 _Right_ = clone(node.getRight());
        setClone(node, new AAddExprExpr2(_Left_, _Plus_, _Right_));
    }

    @Override
    public void caseTPlus(final TPlus node) {
        setClone(node, (TPlus) node.clone());
    }

    @Override
    public void caseAExprTerm(final AExprTerm node) {
        // A full PExpr re-enters the term level here between two parenthesis tokens. One clone
        // call on Expr can therefore walk an entire nested expression, including an ACondExprExpr.
        final TLPar _LPar_ = clone(node.getLPar());
        final PExpr _Expr_ = clone(node.getExpr());
        final TRPar _RPar_ = clone(node.getRPar());
        setClone(node, new AExprTerm(_LPar_, _Expr_, _RPar_));
    }

    @Override
    public void caseAContextFmlCommand(final AContextFmlCommand node) {
        // The context command's only child is a token, so its copy is one token pair and one
        // command pair.
        final TContext _Context_ = clone(node.getContext());
        setClone(node, new AContextFmlCommand(_Context_));
    }

    @Override
    public void caseAAcosFuncFunction(final AAcosFuncFunction node) {
        final TAcos _Acos_ = clone(node.getAcos());
        final TLPar _LPar_ = clone(node.getLPar());
        final PExpr2 _Expr2_ = clone(node.getExpr2());
        final TRPar _RPar_ = clone(node.getRPar());
        setClone(node, new AAcosFuncFunction(_Acos_, _LPar_, _Expr2_, _RPar_));
    }

    @Override
    public void caseAAsinFuncFunction(final AAsinFuncFunction node) {
        final TAsin _Asin_ = clone(node.getAsin());
        final TLPar _LPar_ = clone(node.getLPar());
        final PExpr2 _Expr2_ = clone(node.getExpr2());
        final TRPar _RPar_ = clone(node.getRPar());
        setClone(node, new AAsinFuncFunction(_Asin_, _LPar_, _Expr2_, _RPar_));
    }

    @Override
    public void caseANumberTerm(final ANumberTerm node) {
        // The number child's runtime class picks among caseADecimalNumberNumber,
        // caseAPreciseNumberNumber, caseAScientificNotationNumberNumber and caseAConstantNumber,
        // and each of these wraps one copied child.
        final PNumber _Number_ = clone(node.getNumber());
        setClone(node, new ANumberTerm(_Number_));
    }

    @Override
    public void caseTPwd(final TPwd node) {
        setClone(node, (TPwd) node.clone());
    }

    @Override
    public void caseAServiceDirective(final AServiceDirective node) {
        final TService _Service_ = clone(node.getService());
        // ServiceName and Action are both TIdentifier but come from different getters, so each
        // gets its own copy. Copying one token and putting it in both slots would give the new
        // tree one shared node where the source has two.
        final TIdentifier _ServiceName_ = clone(node.getServiceName());
        final TIdentifier _Action_ = clone(node.getAction());
        // The argument binding may be a chain of tail bindings, so this call can walk a deep
        // subtree before the directive is built.
        final PBinding _Argument_ = clone(node.getArgument());
        setClone(node, new AServiceDirective(_Service_, _ServiceName_, _Action_, _Argument_));
    }

    @Override
    public void caseTResourceUri(final TResourceUri node) {
        // TResourceUri is a child of ALoadDirective, the resource more and enter directives, and
        // the rc resources variants, so all of them pass through here.
        setClone(node, (TResourceUri) node.clone());
    }

    @Override
    public void caseTOpen(final TOpen node) {
        setClone(node, (TOpen) node.clone());
    }

    @Override
    public void caseACosFuncFunction(final ACosFuncFunction node) {
        final TCos _Cos_ = clone(node.getCos());
        final TLPar _LPar_ = clone(node.getLPar());
        final PExpr2 _Expr2_ = clone(node.getExpr2());
        final TRPar _RPar_ = clone(node.getRPar());
        setClone(node, new ACosFuncFunction(_Cos_, _LPar_, _Expr2_, _RPar_));
    }

    @Override
    public void caseADotPath(final ADotPath node) {
        final TDot _Dot_ = clone(node.getDot());
        // A path made of a single dot token. It is one of the nodes where the nested PPath chains
        // stop.
        setClone(node, new ADotPath(_Dot_));
    }

    @Override
    public void caseALoadDirective(final ALoadDirective node) {
        final TLoad _Load_ = clone(node.getLoad());
        final TResourceUri _ResourceUri_ = clone(node.getResourceUri());
        // Both children are tokens, so this directive's copy involves exactly three setClone
        // calls.
        setClone(node, new ALoadDirective(_Load_, _ResourceUri_));
    }

    @Override
    public void caseTGte(final TGte node) {
        setClone(node, (TGte) node.clone());
    }

    @Override
    public void caseTCos(final TCos node) {
        setClone(node, (TCos) node.clone());
    }

    @Override
    public void caseABindingTerm(final ABindingTerm node) {
        // A binding used as a term passes the whole binding chain, including any call arguments,
        // through one recursive clone call.
        final PBinding _Binding_ = clone(node.getBinding());
        setClone(node, new ABindingTerm(_Binding_));
    }

    @Override
    public void caseAModExprExpr3(final AModExprExpr3 node) {
        final PExpr3 _Left_ = clone(node.getLeft());
        final TMod _Mod_ = clone(node.getMod());
        final PTerm _Right_ = clone(node.getRight());
        setClone(node, new AModExprExpr3(_Left_, _Mod_, _Right_));
    }

    @Override
    public void caseAConstantNumber(final AConstantNumber node) {
        // Wraps a PConstant such as APiConstant or ATrueConstant. A constant number copy therefore
        // takes three setClone calls: the token, the constant node, and this wrapper.
        final PConstant _Constant_ = clone(node.getConstant());
        setClone(node, new AConstantNumber(_Constant_));
    }

    @Override
    public void caseATail1Binding(final ATail1Binding node) {
        // For example, an ATail1Binding whose binding is an AIdentifierBinding yields these pairs:
        // the head identifier, the dot, the inner identifier token, the AIdentifierBinding, and
        // then this node.
        final TIdentifier _Identifier_ = clone(node.getIdentifier());
        final TDot _Dot_ = clone(node.getDot());
        final PBinding _Binding_ = clone(node.getBinding());
        setClone(node, new ATail1Binding(_Identifier_, _Dot_, _Binding_));
    }

    @Override
    public void caseTElseToken(final TElseToken node) {
        setClone(node, (TElseToken) node.clone());
    }

    @Override
    public void caseASubExprExpr2(final ASubExprExpr2 node) {
        final PExpr2 _Left_ = clone(node.getLeft());
        final TMinus _Minus_ = clone(node.getMinus());
        final PExpr3 _Right_ = clone(node.getRight());
        // The subtraction node uses the same TMinus token class as ANegativeTerm. Each node still
        // copies its own token object.
        setClone(node, new ASubExprExpr2(_Left_, _Minus_, _Right_));
    }

    @Override
    public void caseTPower(final TPower node) {
        setClone(node, (TPower) node.clone());
    }

    @Override
    public void caseTTan(final TTan node) {
        setClone(node, (TTan) node.clone());
    }

    @Override
    public void caseAHelpDirective(final AHelpDirective node) {
        final THelp _Help_ = clone(node.getHelp());
        setClone(node, new AHelpDirective(_Help_));
    }

    @Override
    public void caseTNot(final TNot node) {
        setClone(node, (TNot) node.clone());
    }

    @Override
    public void caseTService(final TService node) {
        setClone(node, (TService) node.clone());
    }

    @Override
    public void caseTAnd(final TAnd node) {
        setClone(node, (TAnd) node.clone());
    }

    @Override
    public void caseAAssignationFmlCommand(final AAssignationFmlCommand node) {
        // The target identifier is copied before the assigned expression, so a fireClone override
        // sees the target's token pair before any pair from the expression.
        final TIdentifier _Identifier_ = clone(node.getIdentifier());
        final TAssign _Assign_ = clone(node.getAssign());
        final PExpr _Expr_ = clone(node.getExpr());
        setClone(node, new AAssignationFmlCommand(_Identifier_, _Assign_, _Expr_));
    }

    @Override
    public void caseTAtan(final TAtan node) {
        setClone(node, (TAtan) node.clone());
    }

    @Override
    public void caseTMult(final TMult node) {
        setClone(node, (TMult) node.clone());
    }

    @Override
    public void caseTSqrt(final TSqrt node) {
        setClone(node, (TSqrt) node.clone());
    }

    @Override
    public void caseTIdentifier(final TIdentifier node) {
        // TIdentifier is the most widely shared token class here. It appears in calls, bindings,
        // type paths, and the service and technology adapter directives, and every occurrence is
        // copied through this case.
        setClone(node, (TIdentifier) node.clone());
    }

    @Override
    public void caseTHistory(final THistory node) {
        setClone(node, (THistory) node.clone());
    }

    @Override
    public void caseTMinusR(final TMinusR node) {
        setClone(node, (TMinusR) node.clone());
    }

    @Override
    public void caseACdDirective(final ACdDirective node) {
        final TCd _Cd_ = clone(node.getCd());
        final PPath _Path_ = clone(node.getPath());
        // The cd directive's path goes through the same PPath cases as the open directive's path,
        // so both directives copy nested paths in the same way.
        setClone(node, new ACdDirective(_Cd_, _Path_));
    }

    @Override
    public void caseAExitDirective(final AExitDirective node) {
        final TExit _Exit_ = clone(node.getExit());
        setClone(node, new AExitDirective(_Exit_));
    }

    @Override
    public void caseATaResourcesDirective(final ATaResourcesDirective node) {
        final TResources _Resources_ = clone(node.getResources());
        final TIdentifier _TechnologyAdapter_ = clone(node.getTechnologyAdapter());
        // Two token children: the resources keyword and the identifier. No recursion goes below
        // this level.
        setClone(node, new ATaResourcesDirective(_Resources_, _TechnologyAdapter_));
    }

    @Override
    public void caseAIdentifierTypeReferencePath(final AIdentifierTypeReferencePath node) {
        final TIdentifier _Identifier_ = clone(node.getIdentifier());
        // End of a type path chain. It holds a single identifier token copy.
        setClone(node, new AIdentifierTypeReferencePath(_Identifier_));
    }

    @Override
    public void caseTLte(final TLte node) {
        setClone(node, (TLte) node.clone());
    }

    @Override
    public void caseAMoreDirective(final AMoreDirective node) {
        // The inner PMoreDirective selects the plain, resource or object more case by its runtime
        // class.
        final PMoreDirective _MoreDirective_ = clone(node.getMoreDirective());
        setClone(node, new AMoreDirective(_MoreDirective_));
    }

    @Override
    public void caseTLt(final TLt node) {
        setClone(node, (TLt) node.clone());
    }

    @Override
    public void caseAEq2ExprExpr(final AEq2ExprExpr node) {
        final PExpr _Left_ = clone(node.getLeft());
        final TEq2 _Eq2_ = clone(node.getEq2());
        final PExpr2 _Right_ = clone(node.getRight());
        setClone(node, new AEq2ExprExpr(_Left_, _Eq2_, _Right_));
    }

    @Override
    public void caseTLPar(final TLPar node) {
        // The parenthesis tokens are used by function nodes, argument lists, casts and grouped
        // terms. Each use copies its own object here.
        setClone(node, (TLPar) node.clone());
    }

    @Override
    public void caseTMod(final TMod node) {
        setClone(node, (TMod) node.clone());
    }

    @Override
    public void caseTDollar(final TDollar node) {
        setClone(node, (TDollar) node.clone());
    }

    @Override
    public void caseTRPar(final TRPar node) {
        setClone(node, (TRPar) node.clone());
    }

    @Override
    public void caseAObjectMoreDirective(final AObjectMoreDirective node) {
        final TMore _More_ = clone(node.getMore());
        final PBinding _Binding_ = clone(node.getBinding());
        // The binding after the more token can be any PBinding, so its whole chain is copied
        // before the directive is rebuilt.
        setClone(node, new AObjectMoreDirective(_More_, _Binding_));
    }

    @Override
    public void caseATypeReferenceAdditionalArg(final ATypeReferenceAdditionalArg node) {
        final TComma _Comma_ = clone(node.getComma());
        final PTypeReference _TypeReference_ = clone(node.getTypeReference());
        // Each extra type argument brings its own comma and type reference. The type reference may
        // itself be parametered, which makes the recursion nest again.
        setClone(node, new ATypeReferenceAdditionalArg(_Comma_, _TypeReference_));
    }

    @Override
    public void caseTFalse(final TFalse node) {
        setClone(node, (TFalse) node.clone());
    }

    @Override
    public void caseTNull(final TNull node) {
        setClone(node, (TNull) node.clone());
    }

    @Override
    public void caseTCharsValue(final TCharsValue node) {
        setClone(node, (TCharsValue) node.clone());
    }

    @Override
    public void caseALtExprExpr(final ALtExprExpr node) {
        final PExpr _Left_ = clone(node.getLeft());
        final TLt _Lt_ = clone(node.getLt());
        final PExpr2 _Right_ = clone(node.getRight());
        // Same pattern as the other comparison cases: PExpr on the left, PExpr2 on the right,
        // operator token in between.
        setClone(node, new ALtExprExpr(_Left_, _Lt_, _Right_));
    }

    @Override
    public void caseAEqExprExpr(final AEqExprExpr node) {
        final PExpr _Left_ = clone(node.getLeft());
        final TEq _Eq_ = clone(node.getEq());
        final PExpr2 _Right_ = clone(node.getRight());
        setClone(node, new AEqExprExpr(_Left_, _Eq_, _Right_));
    }

    @Override
    public void caseTGt(final TGt node) {
        setClone(node, (TGt) node.clone());
    }

    @Override
    public void caseATaRcResourcesDirective(final ATaRcResourcesDirective node) {
        final TResources _Resources_ = clone(node.getResources());
        final TIdentifier _TechnologyAdapter_ = clone(node.getTechnologyAdapter());
        final TResourceUri _ResourceCenter_ = clone(node.getResourceCenter());
        // Three token children are copied in parameter order. A null child from any getter stays
        // null in the copy.
        setClone(node, new ATaRcResourcesDirective(_Resources_, _TechnologyAdapter_, _ResourceCenter_));
    }

    @Override
    public void caseATrueConstant(final ATrueConstant node) {
        final TTrue _True_ = clone(node.getTrue());
        // Wraps the TTrue token copy, in the same way caseAFalseConstant wraps TFalse.
        setClone(node, new ATrueConstant(_True_));
    }

    @Override
    public void caseACallBinding(final ACallBinding node) {
        final PCall _Call_ = clone(node.getCall());
        // A binding made of a call alone. The call's identifier and argument list are copied
        // through caseACall.
        setClone(node, new ACallBinding(_Call_));
    }

    @Override
    public void caseTQuit(final TQuit node) {
        setClone(node, (TQuit) node.clone());
    }

    @Override
    public void caseTDoubleDot(final TDoubleDot node) {
        setClone(node, (TDoubleDot) node.clone());
    }

    @Override
    public void caseAPathPath(final APathPath node) {
        final PBinding _Binding_ = clone(node.getBinding());
        final TDiv _Div_ = clone(node.getDiv());
        final PPath _Path_ = clone(node.getPath());
        // For example, an APathPath whose Path is an ADotPath yields these pairs: the binding
        // subtree, the TDiv, the dot token, the ADotPath, and then this node.
        setClone(node, new APathPath(_Binding_, _Div_, _Path_));
    }

    @Override
    public void caseAGtExprExpr(final AGtExprExpr node) {
        final PExpr _Left_ = clone(node.getLeft());
        final TGt _Gt_ = clone(node.getGt());
        final PExpr2 _Right_ = clone(node.getRight());
        setClone(node, new AGtExprExpr(_Left_, _Gt_, _Right_));
    }

    @Override
    public void caseTMinus(final TMinus node) {
        setClone(node, (TMinus) node.clone());
    }

    @Override
    public void caseADoubleDotPath(final ADoubleDotPath node) {
        final TDoubleDot _DoubleDot_ = clone(node.getDoubleDot());
        // Mirrors caseADotPath, holding a single TDoubleDot copy.
        setClone(node, new ADoubleDotPath(_DoubleDot_));
    }

    @Override
    public void caseTNeq(final TNeq node) {
        setClone(node, (TNeq) node.clone());
    }

    @Override
    public void caseAParameteredTypeReference(final AParameteredTypeReference node) {
        final TDollar _Dollar_ = clone(node.getDollar());
        final PTypeReferencePath _TypeReferencePath_ = clone(node.getTypeReferencePath());
        final PTypeReferenceArgList _TypeReferenceArgList_ = clone(node.getTypeReferenceArgList());
        // The argument list's own case copies its extra arguments through the list overload. A
        // type argument that is itself parametered comes back through this method, so types of any
        // nesting depth are copied.
        setClone(node, new AParameteredTypeReference(_Dollar_, _TypeReferencePath_, _TypeReferenceArgList_));
    }

    @Override
    public void caseTPreciseNumber(final TPreciseNumber node) {
        setClone(node, (TPreciseNumber) node.clone());
    }

    @Override
    public void caseTHelp(final THelp node) {
        setClone(node, (THelp) node.clone());
    }

    @Override
    public void caseAExprFmlCommand(final AExprFmlCommand node) {
        final PExpr _Expr_ = clone(node.getExpr());
        // A bare expression command. Its single PExpr child can be any expression node, so this
        // call may drive the deepest walk in the tree.
        setClone(node, new AExprFmlCommand(_Expr_));
    }

    @Override
    public void caseEOF(final EOF node) {
        // Builds the end marker with its constructor instead of calling clone(), which still gives
        // the new Start an EOF object of its own.
        setClone(node, new EOF());
    }

    @Override
    public void caseAFunctionTerm(final AFunctionTerm node) {
        final PFunction _Function_ = clone(node.getFunction());
        // The function child's runtime class selects one of the single-argument function cases,
        // such as caseASinFuncFunction or caseALogFuncFunction.
        setClone(node, new AFunctionTerm(_Function_));
    }

    @Override
    public void caseAExpFuncFunction(final AExpFuncFunction node) {
        final TExp _Exp_ = clone(node.getExp());
        final TLPar _LPar_ = clone(node.getLPar());
        final PExpr2 _Expr2_ = clone(node.getExpr2());
        final TRPar _RPar_ = clone(node.getRPar());
        setClone(node, new AExpFuncFunction(_Exp_, _LPar_, _Expr2_, _RPar_));
    }

    @Override
    public void caseTContext(final TContext node) {
        setClone(node, (TContext) node.clone());
    }

    @Override
    public void caseTLoad(final TLoad node) {
        setClone(node, (TLoad) node.clone());
    }

    @Override
    public void caseAFalseConstant(final AFalseConstant node) {
        final TFalse _False_ = clone(node.getFalse());
        // Wraps the TFalse token copy, matching caseATrueConstant and caseANullConstant.
        setClone(node, new AFalseConstant(_False_));
    }

    @Override
    public void caseABindingPath(final ABindingPath node) {
        final PBinding _Binding_ = clone(node.getBinding());
        // A path consisting only of a binding. The binding chain is copied, and there is no
        // separator or nested path.
        setClone(node, new ABindingPath(_Binding_));
    }

    @Override
    public void caseAGteExprExpr(final AGteExprExpr node) {
        final PExpr _Left_ = clone(node.getLeft());
        final TGte _Gte_ = clone(node.getGte());
        final PExpr2 _Right_ = clone(node.getRight());
        // Same copy order as the other comparison cases in this class.
        setClone(node, new AGteExprExpr(_Left_, _Gte_, _Right_));
    }

    @Override
    public void caseTEq(final TEq node) {
        setClone(node, (TEq) node.clone());
    }

    @Override
    public void caseTStringValue(final TStringValue node) {
        setClone(node, (TStringValue) node.clone());
    }

    @Override
    public void caseAPwdDirective(final APwdDirective node) {
        final TPwd _Pwd_ = clone(node.getPwd());
        // Single-token directive: one token pair, then the directive pair.
        setClone(node, new APwdDirective(_Pwd_));
    }

    @Override
    public void caseAActivateTaDirective(final AActivateTaDirective node) {
        final TActivate _Activate_ = clone(node.getActivate());
        final TIdentifier _TechnologyAdapter_ = clone(node.getTechnologyAdapter());
        // The technology adapter name is a TIdentifier and is copied through caseTIdentifier like
        // every other identifier.
        setClone(node, new AActivateTaDirective(_Activate_, _TechnologyAdapter_));
    }

    @Override
    public void caseACharsValueTerm(final ACharsValueTerm node) {
        final TCharsValue _CharsValue_ = clone(node.getCharsValue());
        // Counterpart of caseAStringValueTerm for the chars value token class.
        setClone(node, new ACharsValueTerm(_CharsValue_));
    }

    @Override
    public void caseADivExprExpr3(final ADivExprExpr3 node) {
        final PExpr3 _Left_ = clone(node.getLeft());
        final TDiv _Div_ = clone(node.getDiv());
        final PTerm _Right_ = clone(node.getRight());
        // This case copies a TDiv as an operator. The path cases copy the same token class as a
        // separator.
        setClone(node, new ADivExprExpr3(_Left_, _Div_, _Right_));
    }

    @Override
    public void caseANegativeTerm(final ANegativeTerm node) {
        final TMinus _Minus_ = clone(node.getMinus());
        final PTerm _Term_ = clone(node.getTerm());
        // The operand is a PTerm and may be another ANegativeTerm, so a stack of unary minus nodes
        // is copied one level per recursive call.
        setClone(node, new ANegativeTerm(_Minus_, _Term_));
    }

    @Override
    public void caseTPi(final TPi node) {
        setClone(node, (TPi) node.clone());
    }

    @Override
    public void caseALsDirective(final ALsDirective node) {
        final TLs _Ls_ = clone(node.getLs());
        // Single-token directive. Its copy is one token pair plus one directive pair.
        setClone(node, new ALsDirective(_Ls_));
    }

    @Override
    public void caseTCd(final TCd node) {
        setClone(node, (TCd) node.clone());
    }

    @Override
    public void caseAResourceEnterDirective(final AResourceEnterDirective node) {
        final TEnter _Enter_ = clone(node.getEnter());
        final TMinusR _MinusR_ = clone(node.getMinusR());
        final TResourceUri _ResourceUri_ = clone(node.getResourceUri());
        // Same three-token shape as caseAResourceMoreDirective, but with a TEnter token first.
        setClone(node, new AResourceEnterDirective(_Enter_, _MinusR_, _ResourceUri_));
    }

    @Override
    public void caseAEnterDirective(final AEnterDirective node) {
        final PEnterDirective _EnterDirective_ = clone(node.getEnterDirective());
        // The inner PEnterDirective selects the resource enter or object enter case by its runtime
        // class.
        setClone(node, new AEnterDirective(_EnterDirective_));
    }

    @Override
    public void caseATanFuncFunction(final ATanFuncFunction node) {
        final TTan _Tan_ = clone(node.getTan());
        final TLPar _LPar_ = clone(node.getLPar());
        final PExpr2 _Expr2_ = clone(node.getExpr2());
        final TRPar _RPar_ = clone(node.getRPar());
        // Another four-child function node. Only the PExpr2 argument recurses beyond a token.
        setClone(node, new ATanFuncFunction(_Tan_, _LPar_, _Expr2_, _RPar_));
    }

    @Override
    public void caseAAnd2ExprExpr3(final AAnd2ExprExpr3 node) {
        final PExpr3 _Left_ = clone(node.getLeft());
        final TAnd2 _And2_ = clone(node.getAnd2());
        final PTerm _Right_ = clone(node.getRight());
        // Same shape as caseAAndExprExpr3, with a TAnd2 token. The two are distinct node classes
        // with separate cases.
        setClone(node, new AAnd2ExprExpr3(_Left_, _And2_, _Right_));
    }

    @Override
    public void caseAExhaustiveResourcesDirective(final AExhaustiveResourcesDirective node) {
        final TResources _Resources_ = clone(node.getResources());
        // The exhaustive variant holds only the resources keyword token.
        setClone(node, new AExhaustiveResourcesDirective(_Resources_));
    }

    @Override
    public void caseAObjectEnterDirective(final AObjectEnterDirective node) {
        final TEnter _Enter_ = clone(node.getEnter());
        final PBinding _Binding_ = clone(node.getBinding());
        // Last of the directive cases. The enter token is copied first, then the full binding
        // chain, before the new directive is built from both copies.
        setClone(node, new AObjectEnterDirective(_Enter_, _Binding_));
    }
}
