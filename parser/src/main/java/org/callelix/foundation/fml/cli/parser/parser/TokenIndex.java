/*
 * Maps each token class to a fixed int. Calling a token's apply with this visitor reaches the
 * matching case here, and that case stores the token's number in index. Each case overwrites index
 * rather than combining with it, so the field holds only the number of the most recently visited
 * token, and one instance can be reused for any number of tokens. The 65 cases cover the numbers 0
 * to 64 once each, with no gap or repeat, and EOF takes the highest value.
 */
package org.callelix.foundation.fml.cli.parser.parser;

import org.callelix.foundation.fml.cli.parser.analysis.AnalysisAdapter;
import org.callelix.foundation.fml.cli.parser.node.EOF;
import org.callelix.foundation.fml.cli.parser.node.TAcos;
import org.callelix.foundation.fml.cli.parser.node.TActivate;
import org.callelix.foundation.fml.cli.parser.node.TAnd;
import org.callelix.foundation.fml.cli.parser.node.TAnd2;
import org.callelix.foundation.fml.cli.parser.node.TAsin;
import org.callelix.foundation.fml.cli.parser.node.TAssign;
import org.callelix.foundation.fml.cli.parser.node.TAtan;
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
 * Package-private, so only classes in the parser package can create or read it.
 */
class TokenIndex extends AnalysisAdapter {
    /**
     * Before any visit this is the int default 0, the same value TDollar produces. A zero
     * therefore does not show on its own that a TDollar was visited.
     */
    int index;

    @Override
    public void caseTDollar(TDollar node) {
        // Each case ignores its node argument, so only the class of the visited token decides the
        // stored number.
        this.index = 0;
    }

    @Override
    public void caseTPlus(TPlus node) {
        // Numbers rise by one per case in declaration order. Renumbering any case changes the
        // value every reader of index gets for that token class.
        this.index = 1;
    }

    @Override
    public void caseTMinus(TMinus node) {
        this.index = 2;
    }

    @Override
    public void caseTMult(TMult node) {
        this.index = 3;
    }

    @Override
    public void caseTDiv(TDiv node) {
        this.index = 4;
    }

    @Override
    public void caseTMod(TMod node) {
        this.index = 5;
    }

    @Override
    public void caseTPower(TPower node) {
        this.index = 6;
    }

    @Override
    public void caseTLt(TLt node) {
        this.index = 7;
    }

    @Override
    public void caseTGt(TGt node) {
        this.index = 8;
    }

    @Override
    public void caseTLte(TLte node) {
        this.index = 9;
    }

    @Override
    public void caseTGte(TGte node) {
        this.index = 10;
    }

    @Override
    public void caseTAnd(TAnd node) {
        this.index = 11;
    }

    @Override
    public void caseTAnd2(TAnd2 node) {
        // TAnd and TAnd2 are separate classes, so they get separate numbers, 11 and 12.
        this.index = 12;
    }

    @Override
    public void caseTOr(TOr node) {
        this.index = 13;
    }

    @Override
    public void caseTOr2(TOr2 node) {
        this.index = 14;
    }

    @Override
    public void caseTEq(TEq node) {
        this.index = 15;
    }

    @Override
    public void caseTEq2(TEq2 node) {
        // TEq takes 15 and TEq2 takes 16; no two classes here share a number, so each number
        // identifies exactly one token class.
        this.index = 16;
    }

    @Override
    public void caseTAssign(TAssign node) {
        this.index = 17;
    }

    @Override
    public void caseTNeq(TNeq node) {
        this.index = 18;
    }

    @Override
    public void caseTNot(TNot node) {
        this.index = 19;
    }

    @Override
    public void caseTLPar(TLPar node) {
        this.index = 20;
    }

    @Override
    public void caseTRPar(TRPar node) {
        this.index = 21;
    }

    @Override
    public void caseTDot(TDot node) {
        this.index = 22;
    }

    @Override
    public void caseTDoubleDot(TDoubleDot node) {
        this.index = 23;
    }

    @Override
    public void caseTComma(TComma node) {
        this.index = 24;
    }

    @Override
    public void caseTIfToken(TIfToken node) {
        this.index = 25;
    }

    @Override
    public void caseTElseToken(TElseToken node) {
        this.index = 26;
    }

    @Override
    public void caseTPi(TPi node) {
        this.index = 27;
    }

    @Override
    public void caseTCos(TCos node) {
        this.index = 28;
    }

    @Override
    public void caseTAcos(TAcos node) {
        this.index = 29;
    }

    @Override
    public void caseTSin(TSin node) {
        // Example: TSin.apply casts the switch to Analysis and calls caseTSin, so visiting a TSin
        // ends here with index set to 30.
        this.index = 30;
    }

    @Override
    public void caseTAsin(TAsin node) {
        // A clone of a token maps to the same number as the original, because clone builds an
        // object of the same class.
        this.index = 31;
    }

    @Override
    public void caseTTan(TTan node) {
        this.index = 32;
    }

    @Override
    public void caseTAtan(TAtan node) {
        this.index = 33;
    }

    @Override
    public void caseTLog(TLog node) {
        this.index = 34;
    }

    @Override
    public void caseTExp(TExp node) {
        this.index = 35;
    }

    @Override
    public void caseTSqrt(TSqrt node) {
        this.index = 36;
    }

    @Override
    public void caseTTrue(TTrue node) {
        // The text "true" plays no part in this; TTrue gets 37 only because of its class.
        this.index = 37;
    }

    @Override
    public void caseTFalse(TFalse node) {
        this.index = 38;
    }

    @Override
    public void caseTNull(TNull node) {
        this.index = 39;
    }

    @Override
    public void caseTDecimalNumber(TDecimalNumber node) {
        this.index = 40;
    }

    @Override
    public void caseTPreciseNumber(TPreciseNumber node) {
        this.index = 41;
    }

    @Override
    public void caseTScientificNotationNumber(TScientificNotationNumber node) {
        this.index = 42;
    }

    @Override
    public void caseTStringValue(TStringValue node) {
        // Every TStringValue gets 43 whatever string it carries, since the number depends on the
        // class and not the text.
        this.index = 43;
    }

    @Override
    public void caseTCharsValue(TCharsValue node) {
        this.index = 44;
    }

    @Override
    public void caseTHelp(THelp node) {
        // The sequence continues at 45 straight after 44; no value between 0 and 64 is skipped
        // anywhere in this class.
        this.index = 45;
    }

    @Override
    public void caseTHistory(THistory node) {
        this.index = 46;
    }

    @Override
    public void caseTPwd(TPwd node) {
        this.index = 47;
    }

    @Override
    public void caseTLs(TLs node) {
        this.index = 48;
    }

    @Override
    public void caseTCd(TCd node) {
        this.index = 49;
    }

    @Override
    public void caseTServices(TServices node) {
        this.index = 50;
    }

    @Override
    public void caseTService(TService node) {
        // The texts "services" and "service" differ only by the final s, but 50 and 51 keep the
        // two classes apart.
        this.index = 51;
    }

    @Override
    public void caseTActivate(TActivate node) {
        this.index = 52;
    }

    @Override
    public void caseTResources(TResources node) {
        this.index = 53;
    }

    @Override
    public void caseTOpen(TOpen node) {
        this.index = 54;
    }

    @Override
    public void caseTLoad(TLoad node) {
        this.index = 55;
    }

    @Override
    public void caseTMore(TMore node) {
        this.index = 56;
    }

    @Override
    public void caseTEnter(TEnter node) {
        this.index = 57;
    }

    @Override
    public void caseTExit(TExit node) {
        this.index = 58;
    }

    @Override
    public void caseTQuit(TQuit node) {
        this.index = 59;
    }

    @Override
    public void caseTMinusR(TMinusR node) {
        // TMinusR is a different class from TMinus, so it gets 60 rather than TMinus's 2.
        this.index = 60;
    }

    @Override
    public void caseTContext(TContext node) {
        this.index = 61;
    }

    @Override
    public void caseTIdentifier(TIdentifier node) {
        this.index = 62;
    }

    @Override
    public void caseTResourceUri(TResourceUri node) {
        this.index = 63;
    }

    @Override
    public void caseEOF(EOF node) {
        // EOF gets 64, the largest value, so after a visit to any of these classes index lies
        // between 0 and 64.
        this.index = 64;
    }
}
