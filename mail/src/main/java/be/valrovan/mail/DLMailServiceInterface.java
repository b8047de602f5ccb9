package be.valrovan.mail;

import be.valrovan.service.DLServiceInterface;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSTimestamp;

/**
 * Service interface of the mail service.
 */
public interface DLMailServiceInterface extends DLServiceInterface
{
    /**
     * Shares its value with KEY_SERVICE_MAIL, so either constant identifies the mail service;
     * changing one without the other splits that lookup.
     */
    public static final String    SERVICE_KEY                   = "WDLMAIL";
    /**
     * The main key for this service.
     */
    public static final String    KEY_SERVICE_MAIL              = "WDLMAIL";
    /**
     * Subkeys for the destination of the mail.
     */
    public static final String    TO                            = "to";
    /**
     * Optional destination key; its value may be a single address String or an NSArray of address
     * Strings, like TO.
     */
    public static final String    CC                            = "cc";
    public static final String    BCC                           = "bcc";
    /**
     * Only the NSDictionary overloads of send list this key among the recipient values they read.
     */
    public static final String    REPLYTO                       = "replyTo";

    /**
     * Build and send an e-mail. The subkeys must reference a single email address string (a recipient) or an <strong>array</strong>
     * of <code>String</code>s containing email addresses (a list of recipients).
     * 
     * @param key
     *            the key for a mail template
     * @param txRecipients
     *            the recipients of the mail. The following keys must be mapped: {@link #TO}, {@link #CC}, {@link #BCC} and for
     *            which the value(s) be a Email address as Address in RFC822 format
     * @param subject
     *            the mail subject
     * @param bindings
     *            the dynamic elements bindings
     * @param dateToSend
     *            the date the email is to be sent, if null send it as soon as the mailqueue is processed
     * @throws DLMailException
     */
    public void send(String key, NSArray txRecipients, String subject, Object bindings, NSTimestamp dateToSend) throws DLMailException;

    /**
     * Build and send mail. The subkeys must reference a single email address string (a recipient) or an <strong>array</strong> of
     * <code>String</code>s containing email addresses (a list of recipients).
     * 
     * @param key
     *            the key for a mail template
     * @param txRecipients
     *            the recipients of the mail. Values for {@link #TO}, {@link #CC}, {@link #BCC} and {@link #REPLYTO}. The values for
     *            the destinations can be a <code>String</code> or a <code>NSArray</code> of <code>String</code>.
     * @param subject
     *            the mail subject
     * @param bindings
     *            the dynamic elements bindings
     * @param dateToSend
     *            the date the email is to be sent, if null send it as soon as the mailqueue is processed
     * @throws DLMailException
     */
    public void send(String key, NSDictionary txRecipients, String subject, Object bindings, NSTimestamp dateToSend) throws DLMailException;

    /**
     * 
     * @param key
     * @param txRecipients
     *            Must be {@link NSDictionary} with the following keys: at least {@link #TO}, <b>optional</b> {@link #CC} and
     *            {@link #BCC}
     * @param subject
     * @param htmlBinding
     * @param mailBinding
     * @param dateToSend
     */
    public void sendAlternativeMail(String key, NSDictionary txRecipients, String subject, String htmlBinding, String mailBinding, NSTimestamp dateToSend);

    /**
     * Takes a single htmlBinding as the text mail body source, while the "send now" overload names
     * the same position mailBinding.
     */
    public void sendTextMail(String key, NSDictionary txRecipients, String subject, String htmlBinding, NSTimestamp dateToSend);

    /**
     * A null dateToSend means the mail is sent as soon as the mail queue is processed, as for the
     * other scheduled variants.
     */
    public void sendHtmlMail(String key, NSDictionary txRecipients, String subject, String htmlBinding, NSTimestamp dateToSend);

    // overloaded versions for "send now"

    /**
     * Build and send an e-mail. The subkeys must reference a single email address string (a recipient) or an array of strings
     * containing email addresses (a list of recipients).
     * 
     * @param key
     *            the key for a mail template
     * @param txRecipients
     *            the recipients of the mail. The following keys must be mapped: {@link #TO}, {@link #CC}, {@link #BCC} and for
     *            which the value(s) be a Email address as Address in RFC822 format
     * @param subject
     *            the mail subject
     * @param bindings
     *            the dynamic elements bindings
     * @throws DLMailException
     */
    public void send(String key, NSArray txRecipients, String subject, Object bindings) throws DLMailException;

    /**
     * Build and send mail. The subkeys must reference a single email address string (a recipient) or an <strong>array</strong> of
     * <code>String</code>s containing email addresses (a list of recipients).
     * 
     * @param key
     *            the key for a mail template
     * @param txRecipients
     *            the recipients of the mail. Values for {@link #TO}, {@link #CC}, {@link #BCC} and {@link #REPLYTO}. The values for
     *            the destinations can be a <code>String</code> or a <code>NSArray</code> of <code>String</code>.
     * @param subject
     *            the mail subject
     * @param bindings
     *            the dynamic elements bindings
     * @throws DLMailException
     */
    public void send(String key, NSDictionary txRecipients, String subject, Object bindings) throws DLMailException;

    /**
     * 
     * @param key
     * @param txRecipients
     *            Must be {@link NSDictionary} with the following keys: at least {@link #TO}, <b>optional</b> {@link #CC} and
     *            {@link #BCC}
     * @param subject
     * @param htmlBinding
     * @param mailBinding
     */
    void sendAlternativeMail(String key, NSDictionary txRecipients, String subject, String htmlBinding, String mailBinding);

    /**
     * Same as the scheduled sendTextMail without a dateToSend, so the mail goes out when the queue
     * is next processed.
     */
    void sendTextMail(String key, NSDictionary txRecipients, String subject, String mailBinding);

    /**
     * Unlike send, this declares no DLMailException, so callers receive no checked build or send
     * failure.
     */
    void sendHtmlMail(String key, NSDictionary txRecipients, String subject, String htmlBinding);

    /**
     * Returns the service status.
     * 
     * @return a <code>String</code> value
     */
    public String getServiceStatus();

    /**
     * Return the batch size.
     * 
     * @return an <code>int</code> value
     */
    public int getBatchSize();

    /**
     * Sets the batch size.
     * 
     * @param newValue
     *            an <code>int</code> value
     */
    public void setBatchSize(int newValue);

    /**
     * Return the current batch index.
     * 
     * @return an <code>int</code> value
     */
    public int getBatchIndex();
}
