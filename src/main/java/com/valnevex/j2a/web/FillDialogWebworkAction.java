/*
 * Jira web action behind a booking dialog that turns an issue into a time booking on the server
 * named by the abaServerUrl setting. The constructor reads the global plugin settings once and
 * builds the AbaEngine connector, used to look up service codes and employee numbers, and the
 * booking connector. doInitIssue checks that configuration, loads the issue named in the request,
 * and pulls the project number, topic, subtopic and cost center from its custom fields. It returns
 * "input" so the view can read them through the getters. doBooking reads the submitted form,
 * checks the employee number against the logged-in user, and tries each configured technical user
 * in turn until one insert goes through. Every failure is reported through addError and ends with
 * "error".
 */
package com.valnevex.j2a.web;

import com.valnevex.j2a.abacusconnector.AbaEngineConnector;
import com.valnevex.j2a.abacusconnector.AbacusProjectBookingConnector;
import com.valnevex.j2a.abacusconnector.AbacusUser;
import com.valnevex.j2a.abacusconnector.ProjectBookingBean;
import com.valnevex.j2a.common.HttpParam;
import com.valnevex.j2a.common.JiraPluginKey;
import com.valnevex.j2a.common.NoSuchParameter;
import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.issue.CustomFieldManager;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.customfields.view.CustomFieldParams;
import com.atlassian.jira.issue.customfields.view.CustomFieldParamsImpl;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.web.action.JiraWebActionSupport;
import com.atlassian.sal.api.pluginsettings.PluginSettings;
import com.atlassian.sal.api.pluginsettings.PluginSettingsFactory;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Actionclass for WebWork
 */
public class FillDialogWebworkAction extends JiraWebActionSupport {
	private static final Logger LOG = LoggerFactory.getLogger(FillDialogWebworkAction.class);
	private static final String UNDEFINED = "UNDEFINED";
	private final IssueService issueService;
	private final ApplicationUser jiraUser;
	private final CustomFieldManager customFieldManager;
	/**
	 * Gives each addError key a running suffix starting at 1, so two messages of the same category
	 * get distinct keys.
	 */
	private final AtomicInteger errorMessageCount = new AtomicInteger(1);
	private Issue issue;
	private AbaEngineConnector abaEngine;
	/**
	 * Username-to-password pairs from the plugin settings; doBooking uses them as the pool of
	 * accounts that may write a booking.
	 */
	private Map<String, String> techUsers;
	private AbacusProjectBookingConnector bookingService;
	private String abaServerUrl;
	/**
	 * Stays 0 when the setting is missing, UNDEFINED or unparsable; AbaEngine setup and technical
	 * users both require a value above 0.
	 */
	private int abaServerMandant;
	private Map<Integer, String> allServiceCodes;
	/**
	 * Set to -1 when the issue has no project number field or value.
	 */
	private long valnevexProjectNumber;
	private String thema;
	private String subthema;
	/**
	 * Number found in parentheses in the topic value, or -1 when there is none.
	 */
	private long productCostCenter;

	/**
	 * When nobody is logged in, the constructor returns before reading any settings, so every
	 * connector stays null; both action methods test jiraUser first for that reason.
	 */
	public FillDialogWebworkAction(IssueService issueService, PluginSettingsFactory pluginSettingsFactory,
	                               final CustomFieldManager customFieldManager) {
		this.customFieldManager = customFieldManager;
		this.issueService = issueService;
		this.jiraUser = getLoggedInUser();
		if (this.jiraUser == null) {
			LOG.error("No User logged into JIRA");
			return;
		}
		PluginSettings pluginSettings = pluginSettingsFactory.createGlobalSettings();
		this.abaServerUrl = (String) pluginSettings.get(JiraPluginKey.SETTING_ABASERVER_URL.getValue());
		this.techUsers = (Map<String, String>) pluginSettings.get(JiraPluginKey.SETTING_TECHUSERS.getValue());
		String abaServerMandantAsString = (String) pluginSettings.get(JiraPluginKey.SETTING_ABASERVER_MANDANT.getValue());
		try {
			// The literal UNDEFINED and the empty string both count as not configured.
			if (abaServerMandantAsString != null && !abaServerMandantAsString.equals(UNDEFINED) && !abaServerMandantAsString.equals(""))
				this.abaServerMandant = Integer.parseInt(abaServerMandantAsString);
		} catch (NumberFormatException nfe) {
			LOG.error("\"" + JiraPluginKey.SETTING_ABASERVER_MANDANT.getValue() + "\" cannot be parsed to an int. Mandant is not initialized!");
		}
		String abaEngineUsername = (String) pluginSettings.get(JiraPluginKey.SETTING_ABAENGINEUSER_USERNAME.getValue());
		String abaEnginePassword = (String) pluginSettings.get(JiraPluginKey.SETTING_ABAENGINEUSER_PASSWORD.getValue());
		// The AbaEngine connector is built only when the username, the password and a positive
		// mandant are all present; otherwise abaEngine stays null and doInitIssue reports a
		// misconfigured user.
		if (abaEngineUsername == null || abaEngineUsername.equals(UNDEFINED) || abaEngineUsername.equals("")
				|| abaEnginePassword == null || abaEnginePassword.equals(UNDEFINED) || abaEnginePassword.equals("")
				|| this.abaServerMandant <= 0) {
			LOG.error("No AbaEngine User defined. AbaEngine not initialized!");
		} else {
			AbacusUser abaEngineUser = new AbacusUser(abaEngineUsername, abaEnginePassword, this.abaServerMandant);
			this.abaEngine = new AbaEngineConnector(this.abaServerUrl, abaEngineUser);
		}
		// The booking connector is built even without AbaEngine; if construction fails,
		// bookingService stays null and doInitIssue reports it.
		try {
			this.bookingService = new AbacusProjectBookingConnector(this.abaServerUrl);
		} catch (AbacusProjectBookingConnector.CannotInitializeProjectBookingPort e) {
			LOG.error("AbacusProjectBookingConnector could not be initialized. Check endpoint address: {}", this.abaServerUrl);
        }
        // jiraUser is non-null here because of the early return above.
        LOG.debug("FillDialogWebworkAction/Constructor called: {}", this.jiraUser.getDisplayName());
        LOG.info("current Abacus Server: {}", abaServerUrl);
	}

	/**
	 * Runs the configuration checks in a fixed order and stops at the first failure. It returns
	 * "input" only when the issue loaded, the ping answered with text and at least one service
	 * code was fetched.
	 */
	public String doInitIssue() {
		if (this.jiraUser == null) {
			addError("Warning_Login_" + this.errorMessageCount.getAndIncrement(), "Nicht in JIRA eingeloggt");
			return "error";
		}
		LOG.debug("FillDialogWebworkAction/doInitIssue() called");
		if (this.abaServerUrl == null || this.abaServerUrl.equals(UNDEFINED)) {
			addError("Warning_Configuration_" + this.errorMessageCount.getAndIncrement(), "Der Abacus Server ist nicht konfiguriert");
			return "error";
		}
		if (this.bookingService == null) {
			addError("Debug_" + this.errorMessageCount.getAndIncrement(),
					"Fehler beim Initialisieren des Buchungsmoduls. Kontaktieren Sie Ihren JIRA Systemadministrator.");
			return "error";
		}
		if (this.abaEngine == null || !this.abaEngine.isCorrectlyConfigured()) {
			addError("Warning_Configuration_" + this.errorMessageCount.getAndIncrement(), "Der AbaEngine User ist falsch konfiguriert");
			return "error";
		}
		if (this.techUsers == null || this.techUsers.size() < 1) {
			addError("Error_Configuration_" + errorMessageCount.getAndIncrement(), "Keine Technische User definiert");
			return "error";
		}
		long issueId = 0L;
		String pingResponse = "";
		try {
			final String issueIdAsString = getParameter(getHttpRequest(), WebHttpParam.ISSUE_ID);
			// An unexpanded "${issue.id}" placeholder means the dialog was opened without an issue
			// context.
			if (issueIdAsString.equals("${issue.id}")) {
				LOG.error("No valid parameter issueId passed: {}", issueIdAsString);
				addError("Info_" + this.errorMessageCount.getAndIncrement(), "Kein Ticket ausgewählt. Wählen Sie ein Ticket aus, welches Sie verbuchen möchten.");
				return "error";
			}
			issueId = Long.parseLong(issueIdAsString);
			// The result may carry a null issue; that case is caught by the check after the try
			// block.
			final IssueService.IssueResult issueResult = this.issueService.getIssue(this.jiraUser, issueId);
			this.issue = issueResult.getIssue();
			CustomField cf = getCustomField(AdcCustomField.PROJECT_NUMBER);
			Object cfVal = null;
			if (cf != null && this.issue != null) {
				cfVal = cf.getValue(this.issue);
			}
			if (cf != null && cfVal != null) {
				// Only the first space-separated word is parsed, e.g. "4711 Migration" gives 4711.
				// A non-numeric first word throws NumberFormatException, which the catch below
				// turns into "error".
				String projectNumberAsString = cfVal.toString().split(" ")[0];
				this.valnevexProjectNumber = Long.parseLong(projectNumberAsString);
			} else {
				this.valnevexProjectNumber = -1;
				LOG.error("Projectnumber missing. Make sure it is declared in a custom field named '(EN: " + AdcCustomField.PROJECT_NUMBER.getNameEN() + " / DE: " + AdcCustomField.PROJECT_NUMBER.getNameDE() + ")') and its first word (before the first whitespace) consists of numbers only.");
			}
			cf = getCustomField(AdcCustomField.THEMA);
			if (cf != null && this.issue != null)
				cfVal = this.issue.getCustomFieldValue(cf);
			if (cf != null && cfVal != null) {
				// The value is read as a parent/child pair: the parent option under the null key
				// and the child under key "1".
				CustomFieldParams params = new CustomFieldParamsImpl(cf, cfVal);
				Object parent = params.getFirstValueForNullKey();
				Object child = params.getFirstValueForKey("1");

				String productCostCenterAsString = "";
				// Every parenthesised group of digits is matched and the last one wins, e.g.
				// "Wartung (12) (34567)" gives "34567".
				Pattern p = Pattern.compile("\\((\\d+)\\)");
				Matcher m = p.matcher(parent.toString());
				while (m.find())
					productCostCenterAsString = m.group(1);
				// With no match the string stays empty, parsing throws, and the cost center falls
				// back to -1.
				try {
					this.productCostCenter = Long.parseLong(productCostCenterAsString);
				} catch (NumberFormatException e) {
					LOG.info("No product cost center found. Make sure it is declared between parantheses in the custom field ' (EN: " + AdcCustomField.THEMA.getNameEN() + " / DE: " + AdcCustomField.THEMA.getNameDE() + ")' and consists of numbers only . E.g. 'Maintenance (12345)'");
					this.productCostCenter = -1;
				}
				// Only the matched "(digits)" text is removed, so "Maintenance (12345)" becomes
				// "Maintenance " with the trailing space kept.
				this.thema = parent.toString().replace("(" + productCostCenterAsString + ")", "");
				if (child != null)
					this.subthema = child.toString();
				else
					this.subthema = "";
			} else {
				this.thema = "";
				this.subthema = "";
				this.productCostCenter = -1L;
			}

			// Runs after the issue fields are parsed, so a missing project number reaches the
			// service-code lookup as -1.
			pingResponse = this.bookingService.ping();
			this.allServiceCodes = this.abaEngine.fetchServiceCodesForProject(this.valnevexProjectNumber);
		} catch (NoSuchParameter nsp) {
			LOG.error("Missing Parameter \"{}\"", nsp.getMissingParameterName());
			addError("Debug_" + this.errorMessageCount.getAndIncrement(), "Parameter \"" + nsp.getMissingParameterName() + "\" fehlt");
			return "error";
		} catch (NumberFormatException nfe) {
			LOG.error("Parsing Error {}", nfe.getMessage());
			addError("Debug_" + this.errorMessageCount.getAndIncrement(), "Fehler beim Parsen von " + nfe.getMessage().replace("For input string: ", ""));
			return "error";
		} catch (AbacusProjectBookingConnector.PingFailed e) {
			addError("Error_" + this.errorMessageCount.getAndIncrement(), "Abacus Server nicht erreichbar: " + this.bookingService.getEndpoint());
			LOG.error("Ping Failed. Check endpoint: {}", this.bookingService.getEndpoint());
		} catch (AbaEngineConnector.CannotFetchServiceCodes e) {
			addError("Error_" + this.errorMessageCount.getAndIncrement(), "Abacus Server nicht erreichbar: " + this.abaEngine.getEndpoint());
			LOG.error("Couldn''t fetch service codes. Check endpoint: {}", this.abaEngine.getEndpoint());
		} catch (Exception e) {
			addError("Error_" + this.errorMessageCount.getAndIncrement(), "Es ist ein unbekannter Fehler aufgetreten: " + e.toString() + " " + e.getMessage());
			LOG.error("Unhandled Exception caught: {}", e);
			e.printStackTrace();
			for (final StackTraceElement stackTraceElement : e.getStackTrace())
				LOG.error("STE: {}: Line {}", stackTraceElement.getClassName(), stackTraceElement.getLineNumber());
			return "error";
		}
		// Also covers the case where issueService found no issue for the id.
		if (this.issue == null) {
			addError("Error_" + this.errorMessageCount.getAndIncrement(), "Issue " + issueId + " konnte nicht geladen werden");
			return "error";
		}
		if (pingResponse.length() <= 0) {
			addError("Warning_Configuration_" + this.errorMessageCount.getAndIncrement(), "Der Abacus Server ist falsch konfiguriert oder nicht erreichbar");
			return "error";
		}

		if (this.allServiceCodes == null || this.allServiceCodes.isEmpty()) {
			addError("Warning_Configuration_" + this.errorMessageCount.getAndIncrement(), "Leistungsarten konnten nicht geladen werden. Überprüfe Konfiguration von AbaEngine User.");
			return "error";
		}
		return "input";
	}

	/**
	 * The German name is tried before the English one; if several fields share a name, the first
	 * one returned is used. Returns null when neither name exists.
	 */
	CustomField getCustomField(final AdcCustomField abaCustomField) {
		Optional<CustomField> cfDE = this.customFieldManager.getCustomFieldObjectsByName(abaCustomField.getNameDE())
				.stream().findFirst();
		if (cfDE.isPresent()) {
			return cfDE.get();
		}

		Optional<CustomField> cfEN = this.customFieldManager.getCustomFieldObjectsByName(abaCustomField.getNameEN())
				.stream().findFirst();
		return cfEN.isPresent() ? cfEN.get() : null;
	}

	/**
	 * A missing or empty value throws NoSuchParameter, which callers turn into a "Parameter fehlt"
	 * error.
	 */
	private String getParameter(final HttpServletRequest req, final HttpParam name) throws NoSuchParameter {
		final String value = req.getParameter(name.getName());
		if (value == null || value.equals("")) {
			throw new NoSuchParameter(name);
		}
		return value;
	}

	/**
	 * Never returns null: an absent parameter yields "", and an empty value is passed on
	 * unchanged.
	 */
	private String getOptionalParameter(final HttpServletRequest req, final HttpParam name) {
		final String value = req.getParameter(name.getName());
		if (value == null) {
			return "";
		}
		return value;
	}

	/**
	 * Reads the form, parses it, checks the user, then books. Each stage returns "error" with a
	 * message at its first failure, and the booking itself is attempted only after every check has
	 * passed.
	 */
	public String doBooking() {
		final HttpServletRequest request = getHttpRequest();

		String bookingDateAsString, employeeNumberAsString, projectNumberAsString, serviceCodeAsString, ticketnummer,
				hoursAsString, bookingText, productCostCenterAsString, externalNumber, issueType, issueId, topic, subTopic,
				businessTeamPlanning, planningId, implementationPackage, syriusExtension, syriusRelease, epicLink;
		// Optional when hoursAsString is set
		String timeFromAsString = "";
		Calendar timeFrom = null;
		String timeToAsString = "";
		Calendar timeTo = null;
		BigDecimal hours = null;
		try {
			bookingDateAsString = getParameter(request, WebHttpParam.BOOKING_DATE);
			employeeNumberAsString = getParameter(request, WebHttpParam.EMPLOYEE_NUMBER);
			projectNumberAsString = getParameter(request, WebHttpParam.PROJECT_NUMBER);
			serviceCodeAsString = getParameter(request, WebHttpParam.SERVICE_CODE);
			ticketnummer = getParameter(request, WebHttpParam.TICKET_NUMBER);
			hoursAsString = getOptionalParameter(request, WebHttpParam.HOURS);
			// HOURS and the from/to pair are alternatives. Only when HOURS is empty do HOURS_FROM
			// and HOURS_TO become mandatory, and then timeFrom and timeTo are filled while hours
			// stays null.
			if (hoursAsString == null || hoursAsString.equals("")) {
				timeFromAsString = getParameter(request, WebHttpParam.HOURS_FROM);
				timeToAsString = getParameter(request, WebHttpParam.HOURS_TO);
			}
			bookingText = getParameter(request, WebHttpParam.BOOKING_TEXT);
			productCostCenterAsString = getOptionalParameter(request, WebHttpParam.PRODUCT_COST_CENTER);
			externalNumber = getOptionalParameter(request, WebHttpParam.EXTERNAL_NUMBER);
			issueType = getOptionalParameter(request, WebHttpParam.ISSUE_TYPE);
			issueId = getParameter(request, WebHttpParam.ISSUE_ID);
			topic = getOptionalParameter(request, WebHttpParam.TOPIC);
			subTopic = getOptionalParameter(request, WebHttpParam.SUB_TOPIC);
			businessTeamPlanning = getOptionalParameter(request, WebHttpParam.BUSINESS_TEAM_PLANNING);
			planningId = getOptionalParameter(request, WebHttpParam.PLANNING_ID);
			implementationPackage = getOptionalParameter(request, WebHttpParam.IMPLEMENTATION_PACKAGE);
			syriusExtension = getOptionalParameter(request, WebHttpParam.SYRIUS_EXTENSION);
			syriusRelease = getOptionalParameter(request, WebHttpParam.SYRIUS_RELEASE);
			epicLink = getOptionalParameter(request, WebHttpParam.EPIC_LINK);
		} catch (NoSuchParameter nsp) {
			final String missingParameter = nsp.getMissingParameterName();
			LOG.error("Missing Parameter \"{}\"", missingParameter);
			addError("Debug_" + this.errorMessageCount.getAndIncrement(), "Parameter \"" + missingParameter + "\" fehlt");
			return "error";
		}

		Date bookingDate;
		int serviceCode, productCostCenter;
		long employeeNumber, projectNumber;
		try {
			bookingDate = parseDate(bookingDateAsString, WebInputFormat.BOOKING_DATE_FORMATS);
			if (bookingDate == null) {
				LOG.error("Booking Date could not be parsed!");
				addError("Error_" + this.errorMessageCount.getAndIncrement(), "Datum " + bookingDateAsString + " konnte nicht verarbeitet werden.");
				return "error";
			}
			if (hoursAsString == null || hoursAsString.equals("")) {
				final Date hoursFromAsDate = parseDate(timeFromAsString, WebInputFormat.HOURS_FROMTO_FORMATS);
				final Date hoursToAsDate = parseDate(timeToAsString, WebInputFormat.HOURS_FROMTO_FORMATS);
				if (hoursFromAsDate == null || hoursToAsDate == null) {
					LOG.error("Time from/to could not be parsed!");
					addError("Error_" + this.errorMessageCount.getAndIncrement(), "Zeit " + timeFromAsString + " bis " + timeToAsString + " konnte nicht verarbeitet werden.");
					return "error";
				}
				timeFrom = new GregorianCalendar();
				timeFrom.setTime(hoursFromAsDate);
				timeTo = new GregorianCalendar();
				timeTo.setTime(hoursToAsDate);
			} else {
				// A comma is accepted as the decimal separator, e.g. "1,5" becomes 1.5.
				hours = BigDecimal.valueOf(Double.parseDouble(hoursAsString.replace(',', '.')));
			}

			serviceCode = Integer.parseInt(serviceCodeAsString);
			// An absent cost center is sent as 0.
			if (productCostCenterAsString != null && !productCostCenterAsString.equals(""))
				productCostCenter = Integer.parseInt(productCostCenterAsString);
			else
				productCostCenter = 0;
			employeeNumber = Long.parseLong(employeeNumberAsString);
			projectNumber = Long.parseLong(projectNumberAsString);
		} catch (NumberFormatException nfe) {
			LOG.error("Parsing Error {}", nfe.getMessage());
			addError("Debug_" + this.errorMessageCount.getAndIncrement(), "Fehler beim Parsen von " + nfe.getMessage().replace("For input string: ", ""));
			return "error";
		}

		if (this.jiraUser == null) {
			addError("Warning_Login_" + this.errorMessageCount.getAndIncrement(), "Nicht in JIRA eingeloggt");
			return "error";
		}
		if (this.abaEngine == null) {
			addError("Warning_Configuration_" + this.errorMessageCount.getAndIncrement(), "Der AbaEngine User ist falsch konfiguriert");
			return "error";
		}
		// The employee number from the form must equal the one AbaEngine returns for the logged-in
		// username; otherwise the booking is rejected.
		if (employeeNumber != this.abaEngine.fetchEmployeeNumber(this.jiraUser.getUsername())) {
			LOG.error("Employee number {} does not belong to user {}", employeeNumber, this.jiraUser.getUsername());
			addError("Error_" + this.errorMessageCount.getAndIncrement(), "Die Mitarbeiternummer gehört nicht zum angemeldeten Benutzer.");
			return "error";
		}

		LOG.info("doBooking() called:\n\tTicketnummer:\t{}\n\tTicket ID:\t{}\n\tLeistungsart:\t{}\n\tAnzahl:\t\t{}\n\tVon Bis:\t{} {}\n\tDatum:\t\t{}\n\tBuchungstext:\t{}", ticketnummer, issueId, serviceCode, hoursAsString, timeFromAsString, timeToAsString, bookingDateAsString, bookingText);

		// A new connector is built for each booking rather than reusing the bookingService field.
		final AbacusProjectBookingConnector ac = new AbacusProjectBookingConnector(this.abaServerUrl);

		final ProjectBookingBean bookingBean = new ProjectBookingBean(employeeNumber, bookingDate, projectNumber, serviceCode, timeFrom, timeTo, hours, bookingText, externalNumber, ticketnummer, productCostCenter, issueType, issueId, topic, subTopic, businessTeamPlanning, planningId, implementationPackage, syriusExtension, syriusRelease, epicLink);

		// Accounts are popped in the reverse of the order the map's iteration pushed them.
		final Stack<AbacusUser> availableTechUsers = new Stack<>();
		// Booking needs at least one technical user and a mandant above 0; otherwise control falls
		// to the configuration error at the end.
		if (this.techUsers != null && this.techUsers.size() > 0 && this.abaServerMandant > 0) {
			for (Map.Entry<String, String> techUserEntry : this.techUsers.entrySet()) {
				final String technicalUserUsername = techUserEntry.getKey();
				final String technicalUserPassword = techUserEntry.getValue();
				AbacusUser techUser = new AbacusUser(technicalUserUsername, technicalUserPassword, this.abaServerMandant);
				availableTechUsers.push(techUser);
			}
			List<String> bookingResponse = null;
			while (!availableTechUsers.isEmpty()) {
				try {
					final AbacusUser curTechUser = availableTechUsers.pop();
					LOG.debug("Attempting Booking with User: {}", curTechUser.getUserLogin().getUserName());
					bookingResponse = ac.insert(curTechUser, bookingBean);
					break;
				} catch (AbacusProjectBookingConnector.TechUserBusy tub) {
					addError("Error_",
							"Es steht zurzeit kein Technischer User zur Verfügung. Bitte führen Sie die Buchung erneut durch.");
					return "error";
				} catch (AbacusProjectBookingConnector.CannotInsertBooking be) {
					if (availableTechUsers.isEmpty()) {
						addError("Debug_" + this.errorMessageCount.getAndIncrement(),
								"Es trat ein Fehler auf beim Versuch, die Buchung in Abacus zu speichern. Es stehen möglicherweise keine Technischen User zur Verfügung. Fehler: " + be.getMessage());
						return "error";
					}
				}
			}
			// Only consecutive repeats are collapsed, e.g. ["A","A","B","A"] gives "A B A ".
			// Newlines become spaces, and the text is added as an error, so any server message
			// makes the method return "error".
			if (bookingResponse != null && !bookingResponse.isEmpty()) {
				String previousMessage = "";
				final StringBuilder allMessages = new StringBuilder();
				for (final String message : bookingResponse) {
					if (!message.equals(previousMessage)) {
						allMessages.append(message).append(" ");
						previousMessage = message;
					}
				}
				addError("AbacusMessage_" + errorMessageCount.getAndIncrement(),
						allMessages.toString().replaceAll("\n", " "));
			}
			// getHasMessages is true once any error has been added, including the server messages
			// above; only a booking with no messages completes the dialog.
			if (getHasMessages()) {
				return "error";
			}
			return returnComplete();
		}
		// Reached when no technical users are configured or the mandant is not above 0.
		LOG.error("No Technical User defined. Technical User not initialized!");
		addError("Error_Configuration_" + errorMessageCount.getAndIncrement(), "Keine Technische User definiert oder Mandant falsch");
		return "error";
	}

	/**
	 * Tries each pattern of the format group in order and returns the first successful parse, or
	 * null when none fits. SimpleDateFormat.parse can succeed on a leading part of the text, so
	 * the order of the patterns matters.
	 */
	private Date parseDate(final String date, final WebInputFormat formatStrings) {
		for (final String formatString : formatStrings.getValue()) {
			try {
				final SimpleDateFormat sdf = new SimpleDateFormat(formatString);
				return sdf.parse(date);
			} catch (ParseException e) {
				LOG.debug("Cannot parse {} with pattern {}", date, formatString);
			}
		}
		return null;
	}

	/**
	 * Called without a command, the action just redirects to the Jira base URL.
	 */
	@Override
	protected String doExecute() {
		LOG.debug("doExecute() called without arguments: redirecting to JIRA Base URL");
		return returnComplete("/");
	}

	/**
	 * Lets the view ask whether any error has been recorded.
	 */
	public boolean getHasMessages() {
		return this.invalidInput();
	}

	public Issue getIssueObject() {
		return this.issue;
	}

	public String getThema() {
		return this.thema;
	}

	public String getSubThema() {
		return this.subthema;
	}

	public long getProductCostCenter() {
		return this.productCostCenter;
	}

	public long getProjectNumber() {
		return this.valnevexProjectNumber;
	}

	/**
	 * Queries AbaEngine on every call, so it needs abaEngine and jiraUser, as they are after
	 * doInitIssue has returned "input".
	 */
	public long getAbacusEmployeeNumber() {
		return this.abaEngine.fetchEmployeeNumber(this.jiraUser.getUsername());
	}

	public Map<Integer, String> getServiceCodes() {
		return this.allServiceCodes;
	}

	public String getAbaServer() {
		return this.abaServerUrl;
	}

	public String getUserUsername() {
		return this.jiraUser.getUsername();
	}

	public String getUserDisplayName() {
		return this.jiraUser.getDisplayName();
	}

}
