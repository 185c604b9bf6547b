{"response":[{"title":"Subscribe Tips","content":"Send the plan name through the Feedback entry and we will reply with how to pay."}]}
