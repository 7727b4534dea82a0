// Calls each public EBS client of 002_agents once against the EBS server (or the stand-in of stubs/)
// configured in service-agents.properties and prints what came back. See README.md, "EBS client example".
import com.mireren.cel.service.agents.TokenStore;
import com.mireren.cel.service.agents.auth.AuthAgent;
import com.mireren.cel.service.agents.common.model.GenericAgentResponse;
import com.mireren.cel.service.agents.programme.ProgrammeAgent;
import com.mireren.cel.service.agents.programme.benchmark.model.BenchmarkLines;
import com.mireren.cel.service.agents.programme.benchmark.model.BenchmarkLinesItem;
import com.mireren.cel.service.agents.programme.benchmark.model.BenchmarkRequest;
import com.mireren.cel.service.agents.programme.model.ProgrammeHeader;
import com.mireren.cel.service.agents.programme.model.ProgrammeLine;
import com.mireren.cel.service.agents.programme.model.ProgrammeLineItem;
import com.mireren.cel.service.agents.programme.model.ProgrammeRequest;
import com.mireren.cel.service.agents.programme.model.ProgrammeViewHeader;
import com.mireren.cel.service.agents.programme.model.ProgrammeViewRequest;
import com.mireren.cel.service.agents.programme.model.ProgrammeViewResponse;
import com.mireren.cel.service.agents.spendcategory.SpendCategoryAgent;
import com.mireren.cel.service.agents.spendcategory.model.Product;
import com.mireren.cel.service.agents.spendcategory.model.ProductCustomerLinkRequest;
import com.mireren.cel.service.agents.spendcategory.model.ProductRequest;
import com.mireren.cel.service.agents.spendcategory.model.ProductResponse;
import com.mireren.cel.service.agents.supplier.SupplierAgent;
import com.mireren.cel.service.agents.supplier.model.Supplier;
import com.mireren.cel.service.agents.supplier.model.SupplierRequest;
import com.mireren.cel.service.agents.supplier.model.SupplierResponse;

import java.util.Collections;

import ch.qos.logback.classic.Level;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Each step builds a request object, calls one agent bean from the Spring context, and prints the
 * fields every response shares.
 */
public class AgentsExample {

    /**
     * Lowers the root logger to WARN first so the console mostly shows the printed results; the
     * cast requires Logback to be the SLF4J backend.
     */
    public static void main(String[] args) throws Exception {
        ((ch.qos.logback.classic.Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME)).setLevel(Level.WARN);
        // Scanning the agents package builds the client beans; try-with-resources closes the
        // context whether the calls finish or throw.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.mireren.cel.service.agents")) {
            // authentication (the other calls authenticate on their own when they have no token)
            context.getBean(AuthAgent.class).getToken();
            // After getToken the TokenStore bean holds the access token, which is read back and
            // printed.
            System.out.println("getToken: " + context.getBean(TokenStore.class).getAccessToken());

            // Products are identified by type, spend category name and product name; the same
            // three values are reused for the lookup and the client link below.
            SpendCategoryAgent products = context.getBean(SpendCategoryAgent.class);
            ProductRequest product = new ProductRequest();
            product.setProductType("Goods");
            product.setSpendCategoryName("Print");
            product.setProductName("Leaflets-A5");
            product.setProductDescription("A5 leaflets");
            product.setLogUser("EXAMPLE");
            print("createOrUpdateProduct", products.createOrUpdateProduct(product));

            // The lookup sends only the identifying fields, with no description or log user.
            ProductRequest view = new ProductRequest();
            view.setProductType("Goods");
            view.setSpendCategoryName("Print");
            view.setProductName("Leaflets-A5");
            ProductResponse found = products.getProduct(view);
            print("getProduct", found);
            // Each returned product prints as type.category.name - description, and an empty list
            // prints nothing.
            for (Product p : found.getProductList()) {
                System.out.println("    " + p.getType() + "." + p.getSpendCategoryName() + "." + p.getName() + " - " + p.getDescription());
            }

            ProductCustomerLinkRequest link = new ProductCustomerLinkRequest();
            link.setProductType("Goods");
            link.setSpendCategoryName("Print");
            link.setProductName("Leaflets-A5");
            link.setClientCode("C100");
            print("linkProductWithCustomer", products.linkProductWithCustomer(link));

            // Suppliers are looked up for the same client and spend category used in the product
            // link.
            SupplierRequest suppliers = new SupplierRequest();
            suppliers.setClientCode("C100");
            suppliers.setProductType("Goods");
            suppliers.setSpendCategoryName("Print");
            SupplierResponse approved = context.getBean(SupplierAgent.class).getApprovedSuppliers(suppliers);
            print("getApprovedSuppliers", approved);
            for (Supplier s : approved.getSuppliers()) {
                System.out.println("    " + s.getSupplierName() + " (" + s.getSupplierSiteCode() + ") " + s.getCategory());
            }

            ProgrammeAgent programmes = context.getBean(ProgrammeAgent.class);
            // The millisecond timestamp gives each run a new programme id, and the view request
            // below reuses it.
            String programmeId = "PGM-" + System.currentTimeMillis();
            ProgrammeHeader header = new ProgrammeHeader();
            header.setProgrammeId(programmeId);
            header.setProgrammeName("Spring campaign");
            header.setCampaign("SPRING");
            header.setClientName("C100");
            // The header and its line item both send the operation CREATE.
            header.setOperation("CREATE");
            ProgrammeLineItem line = new ProgrammeLineItem();
            line.setOperation("CREATE");
            line.setLineReference("L1");
            line.setItemDescription("A5 leaflets");
            line.setUOM("EA");
            // Quantity is set as text, not as a number.
            line.setQuantity("1000");
            ProgrammeLine lines = new ProgrammeLine();
            lines.setProgrammeLineItemList(Collections.singletonList(line));
            ProgrammeRequest create = new ProgrammeRequest();
            create.setProgrammeHeader(header);
            create.setProgrammeLine(lines);
            // Kept for its transaction id, which the benchmark request uses as its quote number.
            GenericAgentResponse created = programmes.createProgramme(create);
            print("createProgramme", created);

            ProgrammeViewRequest show = new ProgrammeViewRequest();
            show.setPPgmIdentifier(programmeId);
            ProgrammeViewResponse shown = programmes.viewProgramme(show);
            print("viewProgramme", shown);
            // The view reply nests the header and order lines several levels deep; if a level is
            // absent, this summary throws after the generic fields have already printed.
            ProgrammeViewHeader h = shown.getPOutData().getPOutDataItem().getHeaderRec();
            System.out.println("    quote " + h.getQuoteNumber() + ", programme " + h.getProgramId() + " '" + h.getProgramName()
                    + "', " + shown.getPOutData().getPOutDataItem().getOrderLineTab().getOrderLineTabItem().size() + " line(s)");

            BenchmarkLinesItem benchmarkLine = new BenchmarkLinesItem();
            benchmarkLine.setQuoteNumber(created.getTransactionId());
            benchmarkLine.setLineNumber("1");
            benchmarkLine.setBaseLineUnitPrice("0.12");
            BenchmarkLines benchmarkLines = new BenchmarkLines();
            benchmarkLines.setBenchmarkingLineItemList(Collections.singletonList(benchmarkLine));
            BenchmarkRequest benchmark = new BenchmarkRequest();
            benchmark.setBenchamrkingLines(benchmarkLines);
            benchmark.setCreateRFQ("N");
            print("createBenchmark", programmes.createBenchmark(benchmark));
        }
    }

    /**
     * Prints the call name with the return code, return message and transaction id, separated by
     * bars.
     */
    private static void print(String call, GenericAgentResponse response) {
        System.out.println(call + ": " + response.getReturnCode() + " | " + response.getReturnMessage() + " | trx " + response.getTransactionId());
    }
}
