/*
 * Makes a deep copy of a parsed expression tree by visiting each node, copying its children first
 * and then building a new node of the same class from those copies. The public clone method
 * applies this visitor to a node and reads the result back from one instance field. Every case
 * method writes that field through setClone as its last step. Nested clone calls overwrite the
 * field, which is why each case gathers all its child copies before storing its own result. Tokens
 * are copied by their own clone method, except the end marker, which is built fresh. A subclass
 * can observe every original/copy pair through the fireClone hook, and any node class without a
 * case here ends in an IllegalStateException.
 */
package org.callelix.connie.expr.parser.analysis;

import java.util.ArrayList;
import java.util.List;

import org.callelix.connie.expr.parser.node.AAcosFuncFunction;
import org.callelix.connie.expr.parser.node.AAddExprExpr2;
import org.callelix.connie.expr.parser.node.AAdditionalArg;
import org.callelix.connie.expr.parser.node.AAnd2ExprExpr3;
import org.callelix.connie.expr.parser.node.AAndExprExpr3;
import org.callelix.connie.expr.parser.node.AAsinFuncFunction;
import org.callelix.connie.expr.parser.node.AAtanFuncFunction;
import org.callelix.connie.expr.parser.node.ABasicTypeReference;
import org.callelix.connie.expr.parser.node.ABindingTerm;
import org.callelix.connie.expr.parser.node.ACall;
import org.callelix.connie.expr.parser.node.ACallBinding;
import org.callelix.connie.expr.parser.node.ACastTerm;
import org.callelix.connie.expr.parser.node.ACharsValueTerm;
import org.callelix.connie.expr.parser.node.ACondExprExpr;
import org.callelix.connie.expr.parser.node.AConstantNumber;
import org.callelix.connie.expr.parser.node.ACosFuncFunction;
import org.callelix.connie.expr.parser.node.ADecimalNumberNumber;
import org.callelix.connie.expr.parser.node.ADivExprExpr3;
import org.callelix.connie.expr.parser.node.AEmptyListArgList;
import org.callelix.connie.expr.parser.node.AEq2ExprExpr;
import org.callelix.connie.expr.parser.node.AEqExprExpr;
import org.callelix.connie.expr.parser.node.AExpFuncFunction;
import org.callelix.connie.expr.parser.node.AExpr2Expr;
import org.callelix.connie.expr.parser.node.AExpr3Expr2;
import org.callelix.connie.expr.parser.node.AExprTerm;
import org.callelix.connie.expr.parser.node.AFalseConstant;
import org.callelix.connie.expr.parser.node.AFunctionTerm;
import org.callelix.connie.expr.parser.node.AGtExprExpr;
import org.callelix.connie.expr.parser.node.AGteExprExpr;
import org.callelix.connie.expr.parser.node.AIdentifierBinding;
import org.callelix.connie.expr.parser.node.AIdentifierTypeReferencePath;
import org.callelix.connie.expr.parser.node.ALogFuncFunction;
import org.callelix.connie.expr.parser.node.ALtExprExpr;
import org.callelix.connie.expr.parser.node.ALteExprExpr;
import org.callelix.connie.expr.parser.node.AModExprExpr3;
import org.callelix.connie.expr.parser.node.AMultExprExpr3;
import org.callelix.connie.expr.parser.node.ANegativeTerm;
import org.callelix.connie.expr.parser.node.ANeqExprExpr;
import org.callelix.connie.expr.parser.node.ANonEmptyListArgList;
import org.callelix.connie.expr.parser.node.ANotExprExpr3;
import org.callelix.connie.expr.parser.node.ANullConstant;
import org.callelix.connie.expr.parser.node.ANumberTerm;
import org.callelix.connie.expr.parser.node.AOr2ExprExpr2;
import org.callelix.connie.expr.parser.node.AOrExprExpr2;
import org.callelix.connie.expr.parser.node.AParameteredTypeReference;
import org.callelix.connie.expr.parser.node.APiConstant;
import org.callelix.connie.expr.parser.node.APowerExprExpr3;
import org.callelix.connie.expr.parser.node.APreciseNumberNumber;
import org.callelix.connie.expr.parser.node.AScientificNotationNumberNumber;
import org.callelix.connie.expr.parser.node.ASinFuncFunction;
import org.callelix.connie.expr.parser.node.ASqrtFuncFunction;
import org.callelix.connie.expr.parser.node.AStringValueTerm;
import org.callelix.connie.expr.parser.node.ASubExprExpr2;
import org.callelix.connie.expr.parser.node.ATail1Binding;
import org.callelix.connie.expr.parser.node.ATail2Binding;
import org.callelix.connie.expr.parser.node.ATailTypeReferencePath;
import org.callelix.connie.expr.parser.node.ATanFuncFunction;
import org.callelix.connie.expr.parser.node.ATermExpr3;
import org.callelix.connie.expr.parser.node.ATrueConstant;
import org.callelix.connie.expr.parser.node.ATypeReferenceAdditionalArg;
import org.callelix.connie.expr.parser.node.ATypeReferenceArgList;
import org.callelix.connie.expr.parser.node.EOF;
import org.callelix.connie.expr.parser.node.Node;
import org.callelix.connie.expr.parser.node.PAdditionalArg;
import org.callelix.connie.expr.parser.node.PArgList;
import org.callelix.connie.expr.parser.node.PBinding;
import org.callelix.connie.expr.parser.node.PCall;
import org.callelix.connie.expr.parser.node.PConstant;
import org.callelix.connie.expr.parser.node.PExpr;
import org.callelix.connie.expr.parser.node.PExpr2;
import org.callelix.connie.expr.parser.node.PExpr3;
import org.callelix.connie.expr.parser.node.PFunction;
import org.callelix.connie.expr.parser.node.PNumber;
import org.callelix.connie.expr.parser.node.PTerm;
import org.callelix.connie.expr.parser.node.PTypeReference;
import org.callelix.connie.expr.parser.node.PTypeReferenceAdditionalArg;
import org.callelix.connie.expr.parser.node.PTypeReferenceArgList;
import org.callelix.connie.expr.parser.node.PTypeReferencePath;
import org.callelix.connie.expr.parser.node.Start;
import org.callelix.connie.expr.parser.node.TAcos;
import org.callelix.connie.expr.parser.node.TAnd;
import org.callelix.connie.expr.parser.node.TAnd2;
import org.callelix.connie.expr.parser.node.TAsin;
import org.callelix.connie.expr.parser.node.TAtan;
import org.callelix.connie.expr.parser.node.TBlank;
import org.callelix.connie.expr.parser.node.TCharsValue;
import org.callelix.connie.expr.parser.node.TComma;
import org.callelix.connie.expr.parser.node.TCos;
import org.callelix.connie.expr.parser.node.TDecimalNumber;
import org.callelix.connie.expr.parser.node.TDiv;
import org.callelix.connie.expr.parser.node.TDollar;
import org.callelix.connie.expr.parser.node.TDot;
import org.callelix.connie.expr.parser.node.TElseToken;
import org.callelix.connie.expr.parser.node.TEq;
import org.callelix.connie.expr.parser.node.TEq2;
import org.callelix.connie.expr.parser.node.TExp;
import org.callelix.connie.expr.parser.node.TFalse;
import org.callelix.connie.expr.parser.node.TGt;
import org.callelix.connie.expr.parser.node.TGte;
import org.callelix.connie.expr.parser.node.TIdentifier;
import org.callelix.connie.expr.parser.node.TIfToken;
import org.callelix.connie.expr.parser.node.TLPar;
import org.callelix.connie.expr.parser.node.TLog;
import org.callelix.connie.expr.parser.node.TLt;
import org.callelix.connie.expr.parser.node.TLte;
import org.callelix.connie.expr.parser.node.TMinus;
import org.callelix.connie.expr.parser.node.TMod;
import org.callelix.connie.expr.parser.node.TMult;
import org.callelix.connie.expr.parser.node.TNeq;
import org.callelix.connie.expr.parser.node.TNot;
import org.callelix.connie.expr.parser.node.TNull;
import org.callelix.connie.expr.parser.node.TOr;
import org.callelix.connie.expr.parser.node.TOr2;
import org.callelix.connie.expr.parser.node.TPi;
import org.callelix.connie.expr.parser.node.TPlus;
import org.callelix.connie.expr.parser.node.TPower;
import org.callelix.connie.expr.parser.node.TPreciseNumber;
import org.callelix.connie.expr.parser.node.TRPar;
import org.callelix.connie.expr.parser.node.TScientificNotationNumber;
import org.callelix.connie.expr.parser.node.TSin;
import org.callelix.connie.expr.parser.node.TSqrt;
import org.callelix.connie.expr.parser.node.TStringValue;
import org.callelix.connie.expr.parser.node.TTan;
import org.callelix.connie.expr.parser.node.TTrue;

/**
 * Each case method follows one pattern: clone the children in constructor-argument order, then
 * pass a new node built from them to setClone. The visit is post-order, so for an add node the
 * field holds, in turn, the copies made for the left operand's subtree, then the plus token, then
 * the right operand's subtree, and finally the new AAddExprExpr2, which is the value the outer
 * clone call returns.
 */
public class CloneVisitor extends AnalysisAdapter {

	/**
	 * Holds the copy of the node most recently finished. It is only meaningful right after a case
	 * method returns, because every nested clone call overwrites it, so one instance serves one
	 * clone operation at a time.
	 */
	private Object clone;

	/**
	 * Copies a child list element by element in the original order, so the copy has the same size
	 * and sequence. A null list stays null, and an empty list gives a new empty list. Each element
	 * goes through clone(Node), so it fires the hook and can throw like any single node.
	 */
	@SuppressWarnings("unchecked")
	private <T extends Node> List<T> clone(List<T> in) {
		if (in == null)
			return null;
		// Sized to the input because the copy always ends with exactly in.size() elements.
		List<T> out = new ArrayList<>(in.size());
		for (T node : in)
			out.add(clone(node));
		return out;
	}

	/**
	 * Dispatches on the node's runtime class through apply, which lands in the matching case
	 * method below, then returns what that method stored. The cast to T holds because every case
	 * here stores a node of the same class it was given.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Node> T clone(T node) {
		// A null child is returned as null without visiting. The field is not touched in that
		// case, so returning here avoids handing back a stale copy from an earlier call.
		if (node == null) {
			return null;
		}

		// Once apply returns, the field holds this node's copy, because the matching case calls
		// setClone only after all the nested calls that overwrote it.
		node.apply(this);
		return (T) this.clone;
	}

	/**
	 * Records the copy as the current result, then passes the original and its copy to fireClone.
	 * Children are copied first, so the hook sees them before their parent: for a negated term it
	 * hears of the minus token and the operand subtree before the ANegativeTerm itself.
	 */
	private <T extends Node> void setClone(T prev, T repl) {
		this.clone = repl;
		fireClone(prev, repl);
	}

	// Override this method to be notified of each new copied node.
	protected <T extends Node> void fireClone(T prev, T repl) {
	}

	/**
	 * Reached for any node class that has no case method here. Throwing prevents a silent result,
	 * because leaving the field unchanged would make clone return the copy of some previously
	 * visited node. Any node class added later needs its own case before it can be cloned.
	 */
	@Override
	public void defaultCase(Node node) {
		throw new IllegalStateException();
	}

	/**
	 * Token copies come from the token's own clone method. Tokens have no children to visit, so
	 * this and every other token case is a leaf of the recursion.
	 */
	@Override
	public void caseTDot(TDot node) {
		setClone(node, (TDot) node.clone());
	}

	/**
	 * Each function node holds the keyword token, the two parenthesis tokens and one PExpr2
	 * argument. All four are copied in constructor order, so the hook sees them left to right.
	 */
	@Override
	public void caseAAtanFuncFunction(AAtanFuncFunction node) {
		TAtan _Atan_ = clone(node.getAtan());
		TLPar _LPar_ = clone(node.getLPar());
		PExpr2 _Expr2_ = clone(node.getExpr2());
		TRPar _RPar_ = clone(node.getRPar());
		setClone(node, new AAtanFuncFunction(_Atan_, _LPar_, _Expr2_, _RPar_));
	}

	@Override
	public void caseAPiConstant(APiConstant node) {
		TPi _Pi_ = clone(node.getPi());
		setClone(node, new APiConstant(_Pi_));
	}

	@Override
	public void caseTComma(TComma node) {
		setClone(node, (TComma) node.clone());
	}

	/**
	 * A type argument list stores the first PTypeReference on its own and any further ones in a
	 * list, each paired with its comma. For three type arguments, the single field gets the first
	 * and the list holds two ATypeReferenceAdditionalArg entries.
	 */
	@Override
	public void caseATypeReferenceArgList(ATypeReferenceArgList node) {
		TLt _Lt_ = clone(node.getLt());
		PTypeReference _TypeReference_ = clone(node.getTypeReference());
		// Goes through the list overload, so a null list stays null and each entry is rebuilt by
		// caseATypeReferenceAdditionalArg.
		List<PTypeReferenceAdditionalArg> _TypeReferenceAdditionalArgs_ = clone(node.getTypeReferenceAdditionalArgs());
		TGt _Gt_ = clone(node.getGt());
		setClone(node, new ATypeReferenceArgList(_Lt_, _TypeReference_, _TypeReferenceAdditionalArgs_, _Gt_));
	}

	@Override
	public void caseADecimalNumberNumber(ADecimalNumberNumber node) {
		TDecimalNumber _DecimalNumber_ = clone(node.getDecimalNumber());
		setClone(node, new ADecimalNumberNumber(_DecimalNumber_));
	}

	@Override
	public void caseAExpr2Expr(AExpr2Expr node) {
		PExpr2 _Expr2_ = clone(node.getExpr2());
		setClone(node, new AExpr2Expr(_Expr2_));
	}

	@Override
	public void caseTDiv(TDiv node) {
		setClone(node, (TDiv) node.clone());
	}

	@Override
	public void caseAPreciseNumberNumber(APreciseNumberNumber node) {
		TPreciseNumber _PreciseNumber_ = clone(node.getPreciseNumber());
		setClone(node, new APreciseNumberNumber(_PreciseNumber_));
	}

	@Override
	public void caseTBlank(TBlank node) {
		// No constructor in this class takes a blank token, but a direct clone call on one still
		// gets a copy instead of reaching defaultCase.
		setClone(node, (TBlank) node.clone());
	}

	@Override
	public void caseAIdentifierBinding(AIdentifierBinding node) {
		TIdentifier _Identifier_ = clone(node.getIdentifier());
		setClone(node, new AIdentifierBinding(_Identifier_));
	}

	@Override
	public void caseTTrue(TTrue node) {
		setClone(node, (TTrue) node.clone());
	}

	@Override
	public void caseAEmptyListArgList(AEmptyListArgList node) {
		TLPar _LPar_ = clone(node.getLPar());
		TRPar _RPar_ = clone(node.getRPar());
		setClone(node, new AEmptyListArgList(_LPar_, _RPar_));
	}

	/**
	 * Comparison nodes pair a PExpr left side with a PExpr2 right side. A chain of comparisons
	 * therefore nests on the left, and the recursion descends that left spine first.
	 */
	@Override
	public void caseANeqExprExpr(ANeqExprExpr node) {
		PExpr _Left_ = clone(node.getLeft());
		TNeq _Neq_ = clone(node.getNeq());
		PExpr2 _Right_ = clone(node.getRight());
		setClone(node, new ANeqExprExpr(_Left_, _Neq_, _Right_));
	}

	@Override
	public void caseTExp(TExp node) {
		setClone(node, (TExp) node.clone());
	}

	@Override
	public void caseALteExprExpr(ALteExprExpr node) {
		PExpr _Left_ = clone(node.getLeft());
		TLte _Lte_ = clone(node.getLte());
		PExpr2 _Right_ = clone(node.getRight());
		setClone(node, new ALteExprExpr(_Left_, _Lte_, _Right_));
	}

	@Override
	public void caseTSin(TSin node) {
		setClone(node, (TSin) node.clone());
	}

	@Override
	public void caseAStringValueTerm(AStringValueTerm node) {
		TStringValue _StringValue_ = clone(node.getStringValue());
		setClone(node, new AStringValueTerm(_StringValue_));
	}

	/**
	 * A call is an identifier plus an argument list, which is either the empty-list or the
	 * non-empty form. Whichever variant the original holds is rebuilt through its own case.
	 */
	@Override
	public void caseACall(ACall node) {
		TIdentifier _Identifier_ = clone(node.getIdentifier());
		PArgList _ArgList_ = clone(node.getArgList());
		setClone(node, new ACall(_Identifier_, _ArgList_));
	}

	@Override
	public void caseAAndExprExpr3(AAndExprExpr3 node) {
		PExpr3 _Left_ = clone(node.getLeft());
		TAnd _And_ = clone(node.getAnd());
		PTerm _Right_ = clone(node.getRight());
		setClone(node, new AAndExprExpr3(_Left_, _And_, _Right_));
	}

	@Override
	public void caseTOr(TOr node) {
		setClone(node, (TOr) node.clone());
	}

	@Override
	public void caseTDecimalNumber(TDecimalNumber node) {
		setClone(node, (TDecimalNumber) node.clone());
	}

	@Override
	public void caseTIfToken(TIfToken node) {
		setClone(node, (TIfToken) node.clone());
	}

	/**
	 * The left operand is PExpr2 and the right is PExpr3, so chains at this level nest leftward.
	 * With three operands, the outer node's left child is itself a binary node holding the first
	 * two, and that inner node is copied completely before the outer operator token.
	 */
	@Override
	public void caseAOrExprExpr2(AOrExprExpr2 node) {
		PExpr2 _Left_ = clone(node.getLeft());
		TOr _Or_ = clone(node.getOr());
		PExpr3 _Right_ = clone(node.getRight());
		setClone(node, new AOrExprExpr2(_Left_, _Or_, _Right_));
	}

	@Override
	public void caseTLog(TLog node) {
		setClone(node, (TLog) node.clone());
	}

	@Override
	public void caseTScientificNotationNumber(TScientificNotationNumber node) {
		setClone(node, (TScientificNotationNumber) node.clone());
	}

	@Override
	public void caseANullConstant(ANullConstant node) {
		TNull _Null_ = clone(node.getNull());
		setClone(node, new ANullConstant(_Null_));
	}

	@Override
	public void caseAScientificNotationNumberNumber(AScientificNotationNumberNumber node) {
		TScientificNotationNumber _ScientificNotationNumber_ = clone(node.getScientificNotationNumber());
		setClone(node, new AScientificNotationNumberNumber(_ScientificNotationNumber_));
	}

	@Override
	public void caseTAnd2(TAnd2 node) {
		setClone(node, (TAnd2) node.clone());
	}

	@Override
	public void caseTOr2(TOr2 node) {
		setClone(node, (TOr2) node.clone());
	}

	@Override
	public void caseANotExprExpr3(ANotExprExpr3 node) {
		TNot _Not_ = clone(node.getNot());
		PTerm _Term_ = clone(node.getTerm());
		setClone(node, new ANotExprExpr3(_Not_, _Term_));
	}

	/**
	 * A binding chain that starts with a call: the call, a dot token, then the rest of the chain
	 * as another PBinding. Longer chains nest to the right and are copied head first.
	 */
	@Override
	public void caseATail2Binding(ATail2Binding node) {
		PCall _Call_ = clone(node.getCall());
		TDot _Dot_ = clone(node.getDot());
		PBinding _Binding_ = clone(node.getBinding());
		setClone(node, new ATail2Binding(_Call_, _Dot_, _Binding_));
	}

	@Override
	public void caseATailTypeReferencePath(ATailTypeReferencePath node) {
		TIdentifier _Identifier_ = clone(node.getIdentifier());
		TDot _Dot_ = clone(node.getDot());
		PTypeReferencePath _TypeReferencePath_ = clone(node.getTypeReferencePath());
		setClone(node, new ATailTypeReferencePath(_Identifier_, _Dot_, _TypeReferencePath_));
	}

	@Override
	public void caseTAsin(TAsin node) {
		setClone(node, (TAsin) node.clone());
	}

	@Override
	public void caseAAdditionalArg(AAdditionalArg node) {
		TComma _Comma_ = clone(node.getComma());
		PExpr _Expr_ = clone(node.getExpr());
		setClone(node, new AAdditionalArg(_Comma_, _Expr_));
	}

	@Override
	public void caseATermExpr3(ATermExpr3 node) {
		PTerm _Term_ = clone(node.getTerm());
		setClone(node, new ATermExpr3(_Term_));
	}

	/**
	 * The condition is copied first, then the two branches with their tokens, matching the
	 * constructor's argument order. Both branches are PExpr2, while the condition is a full PExpr.
	 */
	@Override
	public void caseACondExprExpr(ACondExprExpr node) {
		PExpr _Condition_ = clone(node.getCondition());
		TIfToken _IfToken_ = clone(node.getIfToken());
		PExpr2 _Then_ = clone(node.getThen());
		TElseToken _ElseToken_ = clone(node.getElseToken());
		PExpr2 _Else_ = clone(node.getElse());
		setClone(node, new ACondExprExpr(_Condition_, _IfToken_, _Then_, _ElseToken_, _Else_));
	}

	@Override
	public void caseAExpr3Expr2(AExpr3Expr2 node) {
		PExpr3 _Expr3_ = clone(node.getExpr3());
		setClone(node, new AExpr3Expr2(_Expr3_));
	}

	/**
	 * The type reference and the operand are copied separately. The operand is a PTerm, so a cast
	 * covers a single term rather than a whole binary expression.
	 */
	@Override
	public void caseACastTerm(ACastTerm node) {
		TLPar _LPar_ = clone(node.getLPar());
		PTypeReference _TypeReference_ = clone(node.getTypeReference());
		TRPar _RPar_ = clone(node.getRPar());
		PTerm _Term_ = clone(node.getTerm());
		setClone(node, new ACastTerm(_LPar_, _TypeReference_, _RPar_, _Term_));
	}

	/**
	 * A plain type reference is the dollar token followed by a path. The parameterised form
	 * further down adds a type argument list to the same two children.
	 */
	@Override
	public void caseABasicTypeReference(ABasicTypeReference node) {
		TDollar _Dollar_ = clone(node.getDollar());
		PTypeReferencePath _TypeReferencePath_ = clone(node.getTypeReferencePath());
		setClone(node, new ABasicTypeReference(_Dollar_, _TypeReferencePath_));
	}

	@Override
	public void caseTAcos(TAcos node) {
		setClone(node, (TAcos) node.clone());
	}

	@Override
	public void caseTEq2(TEq2 node) {
		setClone(node, (TEq2) node.clone());
	}

	@Override
	public void caseALogFuncFunction(ALogFuncFunction node) {
		TLog _Log_ = clone(node.getLog());
		TLPar _LPar_ = clone(node.getLPar());
		PExpr2 _Expr2_ = clone(node.getExpr2());
		TRPar _RPar_ = clone(node.getRPar());
		setClone(node, new ALogFuncFunction(_Log_, _LPar_, _Expr2_, _RPar_));
	}

	/**
	 * The first argument is held alone and the rest sit in the list, each with its leading comma.
	 * For three arguments the list holds two AAdditionalArg entries; for one argument it holds
	 * none, and it is copied as null if the original list was null.
	 */
	@Override
	public void caseANonEmptyListArgList(ANonEmptyListArgList node) {
		TLPar _LPar_ = clone(node.getLPar());
		PExpr _Expr_ = clone(node.getExpr());
		List<PAdditionalArg> _AdditionalArgs_ = clone(node.getAdditionalArgs());
		TRPar _RPar_ = clone(node.getRPar());
		setClone(node, new ANonEmptyListArgList(_LPar_, _Expr_, _AdditionalArgs_, _RPar_));
	}

	/**
	 * Root of a parsed input: the whole expression followed by the end marker, so cloning a Start
	 * copies the entire tree and fires the hook for every node in it.
	 */
	@Override
	public void caseStart(Start node) {
		PExpr _PExpr_ = clone(node.getPExpr());
		EOF _EOF_ = clone(node.getEOF());
		setClone(node, new Start(_PExpr_, _EOF_));
	}

	@Override
	public void caseASqrtFuncFunction(ASqrtFuncFunction node) {
		TSqrt _Sqrt_ = clone(node.getSqrt());
		TLPar _LPar_ = clone(node.getLPar());
		PExpr2 _Expr2_ = clone(node.getExpr2());
		TRPar _RPar_ = clone(node.getRPar());
		setClone(node, new ASqrtFuncFunction(_Sqrt_, _LPar_, _Expr2_, _RPar_));
	}

	@Override
	public void caseAOr2ExprExpr2(AOr2ExprExpr2 node) {
		PExpr2 _Left_ = clone(node.getLeft());
		TOr2 _Or2_ = clone(node.getOr2());
		PExpr3 _Right_ = clone(node.getRight());
		setClone(node, new AOr2ExprExpr2(_Left_, _Or2_, _Right_));
	}

	@Override
	public void caseAMultExprExpr3(AMultExprExpr3 node) {
		PExpr3 _Left_ = clone(node.getLeft());
		TMult _Mult_ = clone(node.getMult());
		PTerm _Right_ = clone(node.getRight());
		setClone(node, new AMultExprExpr3(_Left_, _Mult_, _Right_));
	}

	@Override
	public void caseASinFuncFunction(ASinFuncFunction node) {
		TSin _Sin_ = clone(node.getSin());
		TLPar _LPar_ = clone(node.getLPar());
		PExpr2 _Expr2_ = clone(node.getExpr2());
		TRPar _RPar_ = clone(node.getRPar());
		setClone(node, new ASinFuncFunction(_Sin_, _LPar_, _Expr2_, _RPar_));
	}

	@Override
	public void caseAPowerExprExpr3(APowerExprExpr3 node) {
		PExpr3 _Left_ = clone(node.getLeft());
		TPower _Power_ = clone(node.getPower());
		PTerm _Right_ = clone(node.getRight());
		setClone(node, new APowerExprExpr3(_Left_, _Power_, _Right_));
	}

	/**
	 * Worked order for an add node: the left PExpr2 subtree is fully copied, then the plus token,
	 * then the right PExpr3 subtree, and only then is the new node built. Reordering setClone
	 * before the child calls would leave the field holding the right operand's copy.
	 */
	@Override
	public void caseAAddExprExpr2(AAddExprExpr2 node) {
		PExpr2 _Left_ = clone(node.getLeft());
		TPlus _Plus_ = clone(node.getPlus());
		PExpr3 _Right_ = clone(node.getRight());
		setClone(node, new AAddExprExpr2(_Left_, _Plus_, _Right_));
	}

	@Override
	public void caseTPlus(TPlus node) {
		setClone(node, (TPlus) node.clone());
	}

	/**
	 * Both parenthesis tokens are copied along with the inner PExpr, so the copy keeps the same
	 * token structure as the original.
	 */
	@Override
	public void caseAExprTerm(AExprTerm node) {
		TLPar _LPar_ = clone(node.getLPar());
		PExpr _Expr_ = clone(node.getExpr());
		TRPar _RPar_ = clone(node.getRPar());
		setClone(node, new AExprTerm(_LPar_, _Expr_, _RPar_));
	}

	@Override
	public void caseAAcosFuncFunction(AAcosFuncFunction node) {
		TAcos _Acos_ = clone(node.getAcos());
		TLPar _LPar_ = clone(node.getLPar());
		PExpr2 _Expr2_ = clone(node.getExpr2());
		TRPar _RPar_ = clone(node.getRPar());
		setClone(node, new AAcosFuncFunction(_Acos_, _LPar_, _Expr2_, _RPar_));
	}

	@Override
	public void caseAAsinFuncFunction(AAsinFuncFunction node) {
		TAsin _Asin_ = clone(node.getAsin());
		TLPar _LPar_ = clone(node.getLPar());
		PExpr2 _Expr2_ = clone(node.getExpr2());
		TRPar _RPar_ = clone(node.getRPar());
		setClone(node, new AAsinFuncFunction(_Asin_, _LPar_, _Expr2_, _RPar_));
	}

	/**
	 * The number child may be any PNumber alternative handled here (decimal, precise,
	 * scientific-notation or constant form), and each is rebuilt by its own case.
	 */
	@Override
	public void caseANumberTerm(ANumberTerm node) {
		PNumber _Number_ = clone(node.getNumber());
		setClone(node, new ANumberTerm(_Number_));
	}

	@Override
	public void caseACosFuncFunction(ACosFuncFunction node) {
		TCos _Cos_ = clone(node.getCos());
		TLPar _LPar_ = clone(node.getLPar());
		PExpr2 _Expr2_ = clone(node.getExpr2());
		TRPar _RPar_ = clone(node.getRPar());
		setClone(node, new ACosFuncFunction(_Cos_, _LPar_, _Expr2_, _RPar_));
	}

	@Override
	public void caseTGte(TGte node) {
		setClone(node, (TGte) node.clone());
	}

	@Override
	public void caseTCos(TCos node) {
		setClone(node, (TCos) node.clone());
	}

	/**
	 * Wraps a PBinding, which may be a bare identifier, a call, or one of the dotted tail forms.
	 * The matching case rebuilds the whole chain.
	 */
	@Override
	public void caseABindingTerm(ABindingTerm node) {
		PBinding _Binding_ = clone(node.getBinding());
		setClone(node, new ABindingTerm(_Binding_));
	}

	@Override
	public void caseAModExprExpr3(AModExprExpr3 node) {
		PExpr3 _Left_ = clone(node.getLeft());
		TMod _Mod_ = clone(node.getMod());
		PTerm _Right_ = clone(node.getRight());
		setClone(node, new AModExprExpr3(_Left_, _Mod_, _Right_));
	}

	/**
	 * The constant alternatives handled in this class (pi, true, false, null) are wrapped in this
	 * number node. The inner constant and its token are rebuilt by their own cases.
	 */
	@Override
	public void caseAConstantNumber(AConstantNumber node) {
		PConstant _Constant_ = clone(node.getConstant());
		setClone(node, new AConstantNumber(_Constant_));
	}

	/**
	 * Like the call-headed chain, but starting from a plain identifier. For a three-part dotted
	 * chain, the outer node holds the first identifier and its binding child holds the remaining
	 * parts as a further nested binding.
	 */
	@Override
	public void caseATail1Binding(ATail1Binding node) {
		TIdentifier _Identifier_ = clone(node.getIdentifier());
		TDot _Dot_ = clone(node.getDot());
		PBinding _Binding_ = clone(node.getBinding());
		setClone(node, new ATail1Binding(_Identifier_, _Dot_, _Binding_));
	}

	@Override
	public void caseTElseToken(TElseToken node) {
		setClone(node, (TElseToken) node.clone());
	}

	@Override
	public void caseASubExprExpr2(ASubExprExpr2 node) {
		PExpr2 _Left_ = clone(node.getLeft());
		TMinus _Minus_ = clone(node.getMinus());
		PExpr3 _Right_ = clone(node.getRight());
		setClone(node, new ASubExprExpr2(_Left_, _Minus_, _Right_));
	}

	@Override
	public void caseTPower(TPower node) {
		setClone(node, (TPower) node.clone());
	}

	@Override
	public void caseTTan(TTan node) {
		setClone(node, (TTan) node.clone());
	}

	@Override
	public void caseTNot(TNot node) {
		setClone(node, (TNot) node.clone());
	}

	@Override
	public void caseTAnd(TAnd node) {
		setClone(node, (TAnd) node.clone());
	}

	@Override
	public void caseTAtan(TAtan node) {
		setClone(node, (TAtan) node.clone());
	}

	@Override
	public void caseTMult(TMult node) {
		setClone(node, (TMult) node.clone());
	}

	@Override
	public void caseTSqrt(TSqrt node) {
		setClone(node, (TSqrt) node.clone());
	}

	@Override
	public void caseTIdentifier(TIdentifier node) {
		setClone(node, (TIdentifier) node.clone());
	}

	/**
	 * Innermost element of a type path. Each ATailTypeReferencePath wraps one of these or another
	 * tail, one level per leading identifier and dot.
	 */
	@Override
	public void caseAIdentifierTypeReferencePath(AIdentifierTypeReferencePath node) {
		TIdentifier _Identifier_ = clone(node.getIdentifier());
		setClone(node, new AIdentifierTypeReferencePath(_Identifier_));
	}

	@Override
	public void caseTLte(TLte node) {
		setClone(node, (TLte) node.clone());
	}

	@Override
	public void caseTLt(TLt node) {
		setClone(node, (TLt) node.clone());
	}

	@Override
	public void caseAEq2ExprExpr(AEq2ExprExpr node) {
		PExpr _Left_ = clone(node.getLeft());
		TEq2 _Eq2_ = clone(node.getEq2());
		PExpr2 _Right_ = clone(node.getRight());
		setClone(node, new AEq2ExprExpr(_Left_, _Eq2_, _Right_));
	}

	@Override
	public void caseTLPar(TLPar node) {
		setClone(node, (TLPar) node.clone());
	}

	@Override
	public void caseTMod(TMod node) {
		setClone(node, (TMod) node.clone());
	}

	@Override
	public void caseTDollar(TDollar node) {
		setClone(node, (TDollar) node.clone());
	}

	@Override
	public void caseTRPar(TRPar node) {
		setClone(node, (TRPar) node.clone());
	}

	@Override
	public void caseATypeReferenceAdditionalArg(ATypeReferenceAdditionalArg node) {
		TComma _Comma_ = clone(node.getComma());
		PTypeReference _TypeReference_ = clone(node.getTypeReference());
		setClone(node, new ATypeReferenceAdditionalArg(_Comma_, _TypeReference_));
	}

	@Override
	public void caseTFalse(TFalse node) {
		setClone(node, (TFalse) node.clone());
	}

	@Override
	public void caseTNull(TNull node) {
		setClone(node, (TNull) node.clone());
	}

	@Override
	public void caseTCharsValue(TCharsValue node) {
		setClone(node, (TCharsValue) node.clone());
	}

	@Override
	public void caseALtExprExpr(ALtExprExpr node) {
		PExpr _Left_ = clone(node.getLeft());
		TLt _Lt_ = clone(node.getLt());
		PExpr2 _Right_ = clone(node.getRight());
		setClone(node, new ALtExprExpr(_Left_, _Lt_, _Right_));
	}

	/**
	 * There are two equality node classes with different token types. Each keeps its own token
	 * class in the copy, so the two are never merged.
	 */
	@Override
	public void caseAEqExprExpr(AEqExprExpr node) {
		PExpr _Left_ = clone(node.getLeft());
		TEq _Eq_ = clone(node.getEq());
		PExpr2 _Right_ = clone(node.getRight());
		setClone(node, new AEqExprExpr(_Left_, _Eq_, _Right_));
	}

	@Override
	public void caseTGt(TGt node) {
		setClone(node, (TGt) node.clone());
	}

	@Override
	public void caseATrueConstant(ATrueConstant node) {
		TTrue _True_ = clone(node.getTrue());
		setClone(node, new ATrueConstant(_True_));
	}

	@Override
	public void caseACallBinding(ACallBinding node) {
		PCall _Call_ = clone(node.getCall());
		setClone(node, new ACallBinding(_Call_));
	}

	@Override
	public void caseAGtExprExpr(AGtExprExpr node) {
		PExpr _Left_ = clone(node.getLeft());
		TGt _Gt_ = clone(node.getGt());
		PExpr2 _Right_ = clone(node.getRight());
		setClone(node, new AGtExprExpr(_Left_, _Gt_, _Right_));
	}

	@Override
	public void caseTMinus(TMinus node) {
		setClone(node, (TMinus) node.clone());
	}

	@Override
	public void caseTNeq(TNeq node) {
		setClone(node, (TNeq) node.clone());
	}

	/**
	 * Same as the basic reference plus a type argument list. All three children are copied before
	 * the node is built, and the argument list is rebuilt by caseATypeReferenceArgList.
	 */
	@Override
	public void caseAParameteredTypeReference(AParameteredTypeReference node) {
		TDollar _Dollar_ = clone(node.getDollar());
		PTypeReferencePath _TypeReferencePath_ = clone(node.getTypeReferencePath());
		PTypeReferenceArgList _TypeReferenceArgList_ = clone(node.getTypeReferenceArgList());
		setClone(node, new AParameteredTypeReference(_Dollar_, _TypeReferencePath_, _TypeReferenceArgList_));
	}

	@Override
	public void caseTPreciseNumber(TPreciseNumber node) {
		setClone(node, (TPreciseNumber) node.clone());
	}

	/**
	 * The end marker is constructed fresh with the no-argument constructor, rather than copied
	 * from the original token as every other token case does.
	 */
	@Override
	public void caseEOF(EOF node) {
		setClone(node, new EOF());
	}

	@Override
	public void caseAFunctionTerm(AFunctionTerm node) {
		PFunction _Function_ = clone(node.getFunction());
		setClone(node, new AFunctionTerm(_Function_));
	}

	@Override
	public void caseAExpFuncFunction(AExpFuncFunction node) {
		TExp _Exp_ = clone(node.getExp());
		TLPar _LPar_ = clone(node.getLPar());
		PExpr2 _Expr2_ = clone(node.getExpr2());
		TRPar _RPar_ = clone(node.getRPar());
		setClone(node, new AExpFuncFunction(_Exp_, _LPar_, _Expr2_, _RPar_));
	}

	@Override
	public void caseAFalseConstant(AFalseConstant node) {
		TFalse _False_ = clone(node.getFalse());
		setClone(node, new AFalseConstant(_False_));
	}

	@Override
	public void caseAGteExprExpr(AGteExprExpr node) {
		PExpr _Left_ = clone(node.getLeft());
		TGte _Gte_ = clone(node.getGte());
		PExpr2 _Right_ = clone(node.getRight());
		setClone(node, new AGteExprExpr(_Left_, _Gte_, _Right_));
	}

	@Override
	public void caseTEq(TEq node) {
		setClone(node, (TEq) node.clone());
	}

	@Override
	public void caseTStringValue(TStringValue node) {
		setClone(node, (TStringValue) node.clone());
	}

	@Override
	public void caseACharsValueTerm(ACharsValueTerm node) {
		TCharsValue _CharsValue_ = clone(node.getCharsValue());
		setClone(node, new ACharsValueTerm(_CharsValue_));
	}

	@Override
	public void caseADivExprExpr3(ADivExprExpr3 node) {
		PExpr3 _Left_ = clone(node.getLeft());
		TDiv _Div_ = clone(node.getDiv());
		PTerm _Right_ = clone(node.getRight());
		setClone(node, new ADivExprExpr3(_Left_, _Div_, _Right_));
	}

	/**
	 * Unary minus wraps a single PTerm. Its minus token is handled by the same TMinus case that
	 * binary subtraction uses.
	 */
	@Override
	public void caseANegativeTerm(ANegativeTerm node) {
		TMinus _Minus_ = clone(node.getMinus());
		PTerm _Term_ = clone(node.getTerm());
		setClone(node, new ANegativeTerm(_Minus_, _Term_));
	}

	@Override
	public void caseTPi(TPi node) {
		setClone(node, (TPi) node.clone());
	}

	@Override
	public void caseATanFuncFunction(ATanFuncFunction node) {
		TTan _Tan_ = clone(node.getTan());
		TLPar _LPar_ = clone(node.getLPar());
		PExpr2 _Expr2_ = clone(node.getExpr2());
		TRPar _RPar_ = clone(node.getRPar());
		setClone(node, new ATanFuncFunction(_Tan_, _LPar_, _Expr2_, _RPar_));
	}

	/**
	 * Second conjunction class, with the same shape as AAndExprExpr3: a PExpr3 left and a PTerm
	 * right, so repeated operators at this level nest leftward and the left side is copied first.
	 */
	@Override
	public void caseAAnd2ExprExpr3(AAnd2ExprExpr3 node) {
		PExpr3 _Left_ = clone(node.getLeft());
		TAnd2 _And2_ = clone(node.getAnd2());
		PTerm _Right_ = clone(node.getRight());
		setClone(node, new AAnd2ExprExpr3(_Left_, _And2_, _Right_));
	}
}
