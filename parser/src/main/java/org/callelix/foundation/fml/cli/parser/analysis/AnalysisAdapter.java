/*
 * Provides a do-nothing base for analyses over the FML command-line syntax tree, plus two side
 * tables that attach values to tree nodes. Each node-specific case method passes its node straight
 * to defaultCase, which is empty. An unchanged instance therefore accepts any node and has no
 * effect. A subclass overrides only the cases it cares about, or overrides defaultCase to handle
 * all remaining node kinds in one place. The in and out tables are created on the first setter
 * call and hold values under weak keys, so an entry disappears once its node is no longer
 * reachable elsewhere.
 */
package org.callelix.foundation.fml.cli.parser.analysis;

import java.util.Map;
import java.util.WeakHashMap;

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
 * Implements Analysis as an adapter. No case method here descends into a node's children, so a
 * subclass that must visit subtrees has to walk them itself in its overrides. Extending this class
 * means an analysis lists only the node kinds it handles; every other kind keeps the no-op
 * behaviour.
 */
public class AnalysisAdapter implements Analysis {
    /**
     * Holds values attached to nodes through setIn. It stays null until the first setIn call, so
     * an analysis that never annotates nodes never allocates a map.
     */
    private Map<Node, Object> in;
    /**
     * Holds values attached to nodes through setOut. It is independent of in, so one node can
     * carry an in value and an out value at the same time without either overwriting the other.
     */
    private Map<Node, Object> out;

    /**
     * Gets the "in" value for a Node.
     *
     * @param node a Node.
     * @return Object 'in' value of node or null
     */
    @Override
    public Object getIn(Node node) {
        // If the table was never written, no node has an in value, so the method answers null
        // without allocating. A caller cannot tell an unset node from one whose value was cleared,
        // because both give null.
        if (this.in == null) {
            return null;
        }

        // WeakHashMap finds a value only while its key node is still reachable. For example, after
        // setIn(n, 5), getIn(n) returns 5 for as long as the caller keeps hold of n.
        return this.in.get(node);
    }

    /**
     * Sets the "in" value for a Node.
     *
     * @param node a Node.
     * @param o    an Object.
     */

    @Override
    public void setIn(Node node, Object o) {
        // The map is created on demand with initial capacity 1, which fits analyses that annotate
        // few nodes; it grows as entries are added. The map is allocated here even when the call
        // only clears a value.
        if (this.in == null) {
            this.in = new WeakHashMap<>(1);
        }

        // A null value is never stored. Passing null removes any existing entry instead, so the
        // table only ever holds non-null values and getIn reports null afterwards in both cases.
        if (o != null) {
            this.in.put(node, o);
        }
        else {
            // Removing a node that has no entry does nothing, so clearing an unset node changes no
            // state apart from the allocation above.
            this.in.remove(node);
        }
    }

    /**
     * Gets the "out" value for a Node.
     *
     * @param node a Node.
     * @return Object 'out' value of node or null
     */

    @Override
    public Object getOut(Node node) {
        // This mirrors getIn: with no out table yet there can be no out value, so the method
        // returns null and leaves the field null.
        if (this.out == null) {
            return null;
        }

        // As with in, a stored out value stays visible only while its key node is reachable. For
        // example, setOut(n, "x") followed by getOut(n) returns "x", while getIn(n) stays null
        // unless set separately.
        return this.out.get(node);
    }

    /**
     * Sets the "out" value for a Node.
     *
     * @param node a Node.
     * @param o    an Object.
     */

    @Override
    public void setOut(Node node, Object o) {
        // The out table is created on its own first use, separately from in. An analysis that only
        // records results allocates one map, not two.
        if (this.out == null) {
            this.out = new WeakHashMap<>(1);
        }

        // Storing null would make an absent value and a null value look the same, so null is
        // mapped to removal. The out table keeps only meaningful results.
        if (o != null) {
            this.out.put(node, o);
        }
        else {
            // Clearing a result here leaves the node's in value, if any, in place, because the two
            // tables share nothing.
            this.out.remove(node);
        }
    }

    /**
     * The root node is handled like any other. Without an override the call reaches the empty
     * defaultCase, so applying a bare adapter to a whole parse result does nothing and leaves both
     * side tables untouched.
     */
    @Override
    public void caseStart(Start node) {
        defaultCase(node);
    }

    /**
     * The two kinds of top-level command arrive in separate methods. defaultCase receives only a
     * plain Node, so a subclass that must tell directive commands from FML commands without type
     * checks overrides these two cases.
     */
    @Override
    public void caseADirectiveCommand(ADirectiveCommand node) {
        defaultCase(node);
    }

    @Override
    public void caseAFmlCommandCommand(AFmlCommandCommand node) {
        defaultCase(node);
    }

    /**
     * Each directive kind below is a separate case, down to the object more directive. An
     * interpreter can override, for instance, caseACdDirective alone, and every other directive
     * still reaches the no-op default.
     */
    @Override
    public void caseAHelpDirective(AHelpDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAHistoryDirective(AHistoryDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAPwdDirective(APwdDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseALsDirective(ALsDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseACdDirective(ACdDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAServicesDirective(AServicesDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAServiceDirective(AServiceDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAActivateTaDirective(AActivateTaDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAResourcesDirective(AResourcesDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAOpenDirective(AOpenDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseALoadDirective(ALoadDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAMoreDirective(AMoreDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAEnterDirective(AEnterDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAExitDirective(AExitDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAQuitDirective(AQuitDirective node) {
        defaultCase(node);
    }

    /**
     * The resource listing variants are distinct node types: the exhaustive, Ta, Rc and TaRc
     * forms. Overriding one of them leaves the others on defaultCase, so shared handling has to be
     * written into each override or into defaultCase.
     */
    @Override
    public void caseAExhaustiveResourcesDirective(AExhaustiveResourcesDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseATaResourcesDirective(ATaResourcesDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseARcResourcesDirective(ARcResourcesDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseATaRcResourcesDirective(ATaRcResourcesDirective node) {
        defaultCase(node);
    }

    /**
     * The resource, object and plain enter and more variants are node types of their own, apart
     * from AEnterDirective and AMoreDirective above. No case here forwards to another, so
     * overriding the outer directive case does not cover these, and each needs its own override.
     */
    @Override
    public void caseAResourceEnterDirective(AResourceEnterDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAObjectEnterDirective(AObjectEnterDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAPlainMoreDirective(APlainMoreDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAResourceMoreDirective(AResourceMoreDirective node) {
        defaultCase(node);
    }

    @Override
    public void caseAObjectMoreDirective(AObjectMoreDirective node) {
        defaultCase(node);
    }

    /**
     * Path nodes come in binding, dot and double-dot shapes, each with a single form and a
     * path-continuing form. None of these cases visits the pieces of a path, so a subclass that
     * resolves a whole path must walk its children itself.
     */
    @Override
    public void caseABindingPath(ABindingPath node) {
        defaultCase(node);
    }

    @Override
    public void caseADotPath(ADotPath node) {
        defaultCase(node);
    }

    @Override
    public void caseAPathPath(APathPath node) {
        defaultCase(node);
    }

    @Override
    public void caseADotPathPath(ADotPathPath node) {
        defaultCase(node);
    }

    @Override
    public void caseADoubleDotPath(ADoubleDotPath node) {
        defaultCase(node);
    }

    @Override
    public void caseADoubleDotPathPath(ADoubleDotPathPath node) {
        defaultCase(node);
    }

    /**
     * The context, expression and assignment forms of an FML command each have their own case. An
     * evaluator typically overrides all three, because any it skips falls into defaultCase and
     * produces no result.
     */
    @Override
    public void caseAContextFmlCommand(AContextFmlCommand node) {
        defaultCase(node);
    }

    @Override
    public void caseAExprFmlCommand(AExprFmlCommand node) {
        defaultCase(node);
    }

    @Override
    public void caseAAssignationFmlCommand(AAssignationFmlCommand node) {
        defaultCase(node);
    }

    /**
     * The first expression level covers the conditional and comparison forms. AEqExprExpr and
     * AEq2ExprExpr are separate node types, so if they should behave alike both need an override.
     */
    @Override
    public void caseAExpr2Expr(AExpr2Expr node) {
        defaultCase(node);
    }

    @Override
    public void caseACondExprExpr(ACondExprExpr node) {
        defaultCase(node);
    }

    @Override
    public void caseAEqExprExpr(AEqExprExpr node) {
        defaultCase(node);
    }

    @Override
    public void caseAEq2ExprExpr(AEq2ExprExpr node) {
        defaultCase(node);
    }

    @Override
    public void caseANeqExprExpr(ANeqExprExpr node) {
        defaultCase(node);
    }

    @Override
    public void caseALtExprExpr(ALtExprExpr node) {
        defaultCase(node);
    }

    @Override
    public void caseAGtExprExpr(AGtExprExpr node) {
        defaultCase(node);
    }

    @Override
    public void caseALteExprExpr(ALteExprExpr node) {
        defaultCase(node);
    }

    @Override
    public void caseAGteExprExpr(AGteExprExpr node) {
        defaultCase(node);
    }

    /**
     * The second expression level holds the additive and or-style operators. AOrExprExpr2 and
     * AOr2ExprExpr2 differ in type even though both sit at this level, so each is dispatched on
     * its own.
     */
    @Override
    public void caseAExpr3Expr2(AExpr3Expr2 node) {
        defaultCase(node);
    }

    @Override
    public void caseAOrExprExpr2(AOrExprExpr2 node) {
        defaultCase(node);
    }

    @Override
    public void caseAOr2ExprExpr2(AOr2ExprExpr2 node) {
        defaultCase(node);
    }

    @Override
    public void caseAAddExprExpr2(AAddExprExpr2 node) {
        defaultCase(node);
    }

    @Override
    public void caseASubExprExpr2(ASubExprExpr2 node) {
        defaultCase(node);
    }

    /**
     * The third expression level holds the multiplicative, power, not and and-style operators,
     * plus the plain term wrapper. As with the or forms, the And and And2 variants need separate
     * overrides.
     */
    @Override
    public void caseATermExpr3(ATermExpr3 node) {
        defaultCase(node);
    }

    @Override
    public void caseAAndExprExpr3(AAndExprExpr3 node) {
        defaultCase(node);
    }

    @Override
    public void caseAAnd2ExprExpr3(AAnd2ExprExpr3 node) {
        defaultCase(node);
    }

    @Override
    public void caseAMultExprExpr3(AMultExprExpr3 node) {
        defaultCase(node);
    }

    @Override
    public void caseADivExprExpr3(ADivExprExpr3 node) {
        defaultCase(node); 
    }

    /**
     * Modulo, power and not are independent cases as well. Overriding caseAMultExprExpr3 does not
     * change how these are handled, since nothing here routes one operator's case through
     * another's.
     */
    @Override
    public void caseAModExprExpr3(AModExprExpr3 node) {
        defaultCase(node);
    }

    @Override
    public void caseAPowerExprExpr3(APowerExprExpr3 node) {
        defaultCase(node);
    }

    @Override
    public void caseANotExprExpr3(ANotExprExpr3 node) {
        defaultCase(node);
    }

    /**
     * Type references are either basic or parametered, and the path and argument-list pieces they
     * are built from have their own cases. An analysis that reads a type must handle the nested
     * pieces explicitly, because none of these cases descends into them.
     */
    @Override
    public void caseABasicTypeReference(ABasicTypeReference node) {
        defaultCase(node);
    }

    @Override
    public void caseAParameteredTypeReference(AParameteredTypeReference node) {
        defaultCase(node);
    }

    @Override
    public void caseAIdentifierTypeReferencePath(AIdentifierTypeReferencePath node) {
        defaultCase(node);
    }

    @Override
    public void caseATailTypeReferencePath(ATailTypeReferencePath node) {
        defaultCase(node);
    }

    @Override
    public void caseATypeReferenceArgList(ATypeReferenceArgList node) {
        defaultCase(node);
    }

    @Override
    public void caseATypeReferenceAdditionalArg(ATypeReferenceAdditionalArg node) {
        defaultCase(node);
    }

    /**
     * A call node and its argument lists are separate cases. An empty argument list is a different
     * node type from a non-empty one, so call evaluation should override both, or an empty call
     * reaches only defaultCase.
     */
    @Override
    public void caseACall(ACall node) {
        defaultCase(node);
    }

    @Override
    public void caseAEmptyListArgList(AEmptyListArgList node) {
        defaultCase(node);
    }

    @Override
    public void caseANonEmptyListArgList(ANonEmptyListArgList node) {
        defaultCase(node);
    }

    @Override
    public void caseAAdditionalArg(AAdditionalArg node) {
        defaultCase(node);
    }

    /**
     * Bindings appear as an identifier, a call, or either of two tail forms. These are separate
     * node types, so a binding resolver has to cover all four to avoid leaving some shapes with no
     * effect.
     */
    @Override
    public void caseAIdentifierBinding(AIdentifierBinding node) {
        defaultCase(node);
    }

    @Override
    public void caseACallBinding(ACallBinding node) {
        defaultCase(node);
    }

    @Override
    public void caseATail1Binding(ATail1Binding node) {
        defaultCase(node);
    }

    @Override
    public void caseATail2Binding(ATail2Binding node) {
        defaultCase(node);
    }

    /**
     * Each built-in function form, such as cos, acos, sin, exp, log and sqrt, is its own case.
     * Overriding one function does not affect the others, so a numeric evaluator has to supply
     * each one it supports.
     */
    @Override
    public void caseACosFuncFunction(ACosFuncFunction node) {
        defaultCase(node);
    }

    @Override
    public void caseAAcosFuncFunction(AAcosFuncFunction node) {
        defaultCase(node);
    }

    @Override
    public void caseASinFuncFunction(ASinFuncFunction node) {
        defaultCase(node);
    }

    @Override
    public void caseAAsinFuncFunction(AAsinFuncFunction node) {
        defaultCase(node);
    }

    @Override
    public void caseATanFuncFunction(ATanFuncFunction node) {
        defaultCase(node);
    }

    @Override
    public void caseAAtanFuncFunction(AAtanFuncFunction node) {
        defaultCase(node);
    }

    @Override
    public void caseAExpFuncFunction(AExpFuncFunction node) {
        defaultCase(node);
    }

    @Override
    public void caseALogFuncFunction(ALogFuncFunction node) {
        defaultCase(node);
    }

    @Override
    public void caseASqrtFuncFunction(ASqrtFuncFunction node) {
        defaultCase(node);
    }

    /**
     * The true, false, null and pi constants are distinct node types. A subclass that overrides
     * defaultCase only, rather than these cases, receives them as plain Node values and has to
     * test their type itself.
     */
    @Override
    public void caseATrueConstant(ATrueConstant node) {
        defaultCase(node);
    }

    @Override
    public void caseAFalseConstant(AFalseConstant node) {
        defaultCase(node);
    }

    @Override
    public void caseANullConstant(ANullConstant node) {
        defaultCase(node);
    }

    @Override
    public void caseAPiConstant(APiConstant node) {
        defaultCase(node);
    }

    /**
     * Decimal, precise and scientific-notation numbers, and constants used as numbers, arrive
     * through four separate cases. Code that converts literals should override each form it
     * accepts.
     */
    @Override
    public void caseADecimalNumberNumber(ADecimalNumberNumber node) {
        defaultCase(node);
    }

    @Override
    public void caseAPreciseNumberNumber(APreciseNumberNumber node) {
        defaultCase(node);
    }

    @Override
    public void caseAScientificNotationNumberNumber(AScientificNotationNumberNumber node) {
        defaultCase(node);
    }

    @Override
    public void caseAConstantNumber(AConstantNumber node) {
        defaultCase(node);
    }

    /**
     * Terms wrap negation, numbers, strings, chars, functions, bindings, nested expressions and
     * casts. Each wrapper is handled here without touching the wrapped child, so evaluating a term
     * means visiting its child explicitly in the override.
     */
    @Override
    public void caseANegativeTerm(ANegativeTerm node) {
        defaultCase(node);
    }

    @Override
    public void caseANumberTerm(ANumberTerm node) {
        defaultCase(node);
    }

    @Override
    public void caseAStringValueTerm(AStringValueTerm node) {
        defaultCase(node);
    }

    @Override
    public void caseACharsValueTerm(ACharsValueTerm node) {
        defaultCase(node);
    }

    @Override
    public void caseAFunctionTerm(AFunctionTerm node) {
        defaultCase(node);
    }

    @Override
    public void caseABindingTerm(ABindingTerm node) {
        defaultCase(node);
    }

    @Override
    public void caseAExprTerm(AExprTerm node) {
        defaultCase(node);
    }

    @Override
    public void caseACastTerm(ACastTerm node) {
        defaultCase(node);
    }

    /**
     * From here on the cases receive single tokens instead of composite nodes, and they also end
     * in defaultCase. A subclass that overrides only defaultCase therefore sees tokens and
     * composite nodes mixed together and must check a node's type to tell them apart.
     */
    @Override
    public void caseTDollar(TDollar node) {
        defaultCase(node);
    }

    @Override
    public void caseTPlus(TPlus node) {
        defaultCase(node);
    }

    @Override
    public void caseTMinus(TMinus node) {
        defaultCase(node);
    }

    @Override
    public void caseTMult(TMult node) {
        defaultCase(node);
    }

    @Override
    public void caseTDiv(TDiv node) {
        defaultCase(node);
    }

    @Override
    public void caseTMod(TMod node) {
        defaultCase(node);
    }

    @Override
    public void caseTPower(TPower node) {
        defaultCase(node);
    }

    /**
     * Comparison tokens are separate from the comparison expression nodes above. Overriding
     * caseALtExprExpr does not affect caseTLt, and the reverse is also true.
     */
    @Override
    public void caseTLt(TLt node) {
        defaultCase(node);
    }

    @Override
    public void caseTGt(TGt node) {
        defaultCase(node);
    }

    @Override
    public void caseTLte(TLte node) {
        defaultCase(node);
    }

    @Override
    public void caseTGte(TGte node) {
        defaultCase(node);
    }

    /**
     * The And, And2, Or and Or2 token variants each have their own case, matching the distinct
     * expression node types that carry them.
     */
    @Override
    public void caseTAnd(TAnd node) {
        defaultCase(node);
    }

    @Override
    public void caseTAnd2(TAnd2 node) {
        defaultCase(node);
    }

    @Override
    public void caseTOr(TOr node) {
        defaultCase(node);
    }

    @Override
    public void caseTOr2(TOr2 node) {
        defaultCase(node);
    }

    @Override
    public void caseTEq(TEq node) {
        defaultCase(node);
    }

    @Override
    public void caseTEq2(TEq2 node) {
        defaultCase(node);
    }

    @Override
    public void caseTAssign(TAssign node) {
        defaultCase(node);
    }

    @Override
    public void caseTNeq(TNeq node) {
        defaultCase(node);
    }

    @Override
    public void caseTNot(TNot node) {
        defaultCase(node);
    }

    /**
     * Punctuation tokens such as parentheses, dots, the double dot, commas and the if and else
     * tokens also go to the empty default. An analysis interested only in structure can leave them
     * unhandled.
     */
    @Override
    public void caseTLPar(TLPar node) {
        defaultCase(node);
    }

    @Override
    public void caseTRPar(TRPar node) {
        defaultCase(node);
    }

    @Override
    public void caseTDot(TDot node) {
        defaultCase(node);
    }

    @Override
    public void caseTDoubleDot(TDoubleDot node) {
        defaultCase(node);
    }

    @Override
    public void caseTComma(TComma node) {
        defaultCase(node);
    }

    @Override
    public void caseTIfToken(TIfToken node) {
        defaultCase(node);
    }

    @Override
    public void caseTElseToken(TElseToken node) {
        defaultCase(node);
    }

    /**
     * Keyword tokens for pi and the built-in functions are dispatched independently of the
     * function nodes that contain them. Overriding caseACosFuncFunction does not run anything here
     * for the TCos token.
     */
    @Override
    public void caseTPi(TPi node) {
        defaultCase(node);
    }

    @Override
    public void caseTCos(TCos node) {
        defaultCase(node);
    }

    @Override
    public void caseTAcos(TAcos node) {
        defaultCase(node);
    }

    @Override
    public void caseTSin(TSin node) {
        defaultCase(node);
    }

    @Override
    public void caseTAsin(TAsin node) {
        defaultCase(node);
    }

    @Override
    public void caseTTan(TTan node) {
        defaultCase(node);
    }

    @Override
    public void caseTAtan(TAtan node) {
        defaultCase(node);
    }

    @Override
    public void caseTLog(TLog node) {
        defaultCase(node);
    }

    @Override
    public void caseTExp(TExp node) {
        defaultCase(node);
    }

    @Override
    public void caseTSqrt(TSqrt node) {
        defaultCase(node);
    }

    /**
     * Literal tokens for booleans, null, the three number formats, strings and chars each get a
     * case. Their text is available only through the token object passed in; this adapter never
     * reads it.
     */
    @Override
    public void caseTTrue(TTrue node) {
        defaultCase(node);
    }

    @Override
    public void caseTFalse(TFalse node) {
        defaultCase(node);
    }

    @Override
    public void caseTNull(TNull node) {
        defaultCase(node);
    }

    @Override
    public void caseTDecimalNumber(TDecimalNumber node) {
        defaultCase(node);
    }

    @Override
    public void caseTPreciseNumber(TPreciseNumber node) {
        defaultCase(node);
    }

    @Override
    public void caseTScientificNotationNumber(TScientificNotationNumber node) {
        defaultCase(node);
    }

    @Override
    public void caseTStringValue(TStringValue node) {
        defaultCase(node);
    }

    @Override
    public void caseTCharsValue(TCharsValue node) {
        defaultCase(node);
    }

    /**
     * Directive keyword tokens such as help, history, pwd, ls and cd are handled apart from the
     * directive nodes above. A command interpreter usually acts on the directive node and can
     * leave these tokens on the default.
     */
    @Override
    public void caseTHelp(THelp node) {
        defaultCase(node);
    }

    @Override
    public void caseTHistory(THistory node) {
        defaultCase(node);
    }

    @Override
    public void caseTPwd(TPwd node) {
        defaultCase(node);
    }

    @Override
    public void caseTLs(TLs node) {
        defaultCase(node);
    }

    @Override
    public void caseTCd(TCd node) {
        defaultCase(node);
    }

    @Override
    public void caseTServices(TServices node) {
        defaultCase(node);
    }

    @Override
    public void caseTService(TService node) {
        defaultCase(node);
    }

    /**
     * The activate, resources, open, load, more, enter, exit and quit keywords, along with the
     * minus-r and context tokens below, follow the same pattern. Each is a token-level case that
     * reaches defaultCase unless overridden.
     */
    @Override
    public void caseTActivate(TActivate node) {
        defaultCase(node);
    }

    @Override
    public void caseTResources(TResources node) {
        defaultCase(node);
    }

    @Override
    public void caseTOpen(TOpen node) {
        defaultCase(node);
    }

    @Override
    public void caseTLoad(TLoad node) {
        defaultCase(node);
    }

    @Override
    public void caseTMore(TMore node) {
        defaultCase(node);
    }

    @Override
    public void caseTEnter(TEnter node) {
        defaultCase(node);
    }

    @Override
    public void caseTExit(TExit node) {
        defaultCase(node);
    }

    @Override
    public void caseTQuit(TQuit node) {
        defaultCase(node);
    }

    @Override
    public void caseTMinusR(TMinusR node) {
        defaultCase(node);
    }

    @Override
    public void caseTContext(TContext node) {
        defaultCase(node);
    }

    /**
     * Identifier, resource URI and blank tokens are dispatched like any other token. A subclass
     * that collects identifiers overrides caseTIdentifier alone, and blanks and URIs keep the
     * no-op behaviour.
     */
    @Override
    public void caseTIdentifier(TIdentifier node) {
        defaultCase(node);
    }

    @Override
    public void caseTResourceUri(TResourceUri node) {
        defaultCase(node);
    }

    @Override
    public void caseTBlank(TBlank node) {
        defaultCase(node);
    }

    /**
     * The end-of-input marker is also handled here, so a defaultCase override receives it whenever
     * this case is invoked and should be ready for a node that carries no content.
     */
    @Override
    public void caseEOF(EOF node) {
        defaultCase(node);
    }

    /**
     * This is the empty catch-all that every case method above ends in. Overriding it gives one
     * hook for every node kind not overridden separately, while leaving it empty makes each such
     * case a no-op. It is public, so code outside the class can also call it directly with any
     * node.
     */
    public void defaultCase(Node node) {}
}
